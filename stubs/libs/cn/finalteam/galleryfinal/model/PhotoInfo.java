// Stand-in for GalleryFinal (cn.finalteam.galleryfinal), written from its callers here.
package cn.finalteam.galleryfinal.model;

/** One picked photo: the path of its file. */
public class PhotoInfo {
    private String photoPath;

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }
}
