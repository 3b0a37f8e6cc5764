/*
 * Plain holder of a directory name, an image name and a festival name, with getters and setters.
 * The two-argument constructor leaves the festival name null, so callers of getFestivalName must
 * allow for that.
 */
package zalnomex.myphotophonedialer.classes;

public class DataModel {

     String DirName;
     String ImageName;
     String FestivalName;

    public DataModel(String dirName, String imageName, String festivalName) {
        DirName = dirName;
        ImageName = imageName;
        FestivalName = festivalName;
    }

    public DataModel(String dirName, String imageName) {
        DirName = dirName;
        ImageName = imageName;
    }

    public String getFestivalName() {
        return FestivalName;
    }

    public void setFestivalName(String festivalName) {
        FestivalName = festivalName;
    }

    public String getDirName() {
        return DirName;
    }

    public void setDirName(String dirName) {
        DirName = dirName;
    }

    public String getImageName() {
        return ImageName;
    }

    public void setImageName(String imageName) {
        ImageName = imageName;
    }
}
