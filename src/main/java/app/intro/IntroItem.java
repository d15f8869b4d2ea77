/*
 * Holds one intro page's title, message and image URL; Gson fills the fields directly by name.
 */
package app.intro;

public class IntroItem {
    public String title, message, imageUrl;

    public void setImage(String s) {
        this.imageUrl = s;
    }

    public void setMessage(String s) {
        this.message = s;
    }

    public void setTitle(String s) {
        this.title = s;
    }
}
