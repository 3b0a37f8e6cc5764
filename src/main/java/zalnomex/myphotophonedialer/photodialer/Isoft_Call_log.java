package zalnomex.myphotophonedialer.photodialer;

/**
 * One call log entry as CallLogAdapter shows it; the type is "INCOMING", "OUTGOING" or "MISSED",
 * and the name is null for a number with no contact.
 */
public class Isoft_Call_log {

    /**
     * All five fields are set once in the constructor and have no setters, so an entry never
     * changes after it is built.
     */
    private String name, number, day, time, type;

    public Isoft_Call_log(String name, String number, String day, String time, String type) {
        this.name = name;
        this.number = number;
        this.day = day;
        this.time = time;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getDay() {
        return day;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }
}
