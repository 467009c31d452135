// Stand-in for the widget toolkit's image (com.performer): keeps its path; clicks come from the host.
package com.performer.faces;

public class PeImage extends PeWidget<String> {

    /** State flags an image has pictures for; callers OR them together. */
    public interface ImageState {
        int NORMAL = 1;
        int DISABLE = 2;
        int SELECTED = 4;
        int PRESSED = 8;
    }

    private String image;

    public PeImage(String image) {
        this(new Attributes());
        this.image = image;
    }

    public PeImage(Attributes attrs) {
        super(attrs);
        image = attrs.image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public String describe() {
        String name = image == null ? null : image.substring(image.lastIndexOf('/') + 1);
        return hint == null ? name : name + " " + hint;
    }

    public static class Attributes extends PeWidget.Attributes {

        private String image;

        public void setImage(String image) {
            this.image = image;
        }

        /** The pictures for other states are the web client's; the text host shows the one image. */
        public void setImageState(int imageState) {
        }
    }
}
