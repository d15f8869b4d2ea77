package app.ui.listener;

/** Click on a StackImageView. */
public interface OnStackImageClickListener {
    void onStackImageClick();
}
