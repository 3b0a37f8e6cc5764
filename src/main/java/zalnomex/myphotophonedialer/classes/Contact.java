/*
 * Serializable holder for one phone contact's name, number, email, image URI and its contact and
 * photo ids; it only stores what callers set. Unset strings stay null and unset ids stay 0, so a 0
 * id cannot be told apart from one that was never assigned.
 */
package zalnomex.myphotophonedialer.classes;

import java.io.Serializable;

public class Contact implements Serializable {

    private String name, number, img_uri, Email_id;
    private long contact_id;
    private long photo_id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getImgUri() {
        return img_uri;
    }

    public void setImageUri(String img_uri) {
        this.img_uri = img_uri;
    }

    public long getphotoid() {
        return photo_id;
    }

    public void setphotoid(long photo_id) {
        this.photo_id = photo_id;
    }


    public String getEmailId() {
        return Email_id;
    }

    public void setEmailId(String email_id) {
        Email_id = email_id;
    }

    public long getContactId() {
        return contact_id;
    }

    public void setContactId(long contact_id) {
        this.contact_id = contact_id;
    }
}
