/*
 * Draws a grid of payment methods as cells with a name, a remotely loaded logo and a background
 * that shows selection. Cell views are inflated once and reused through a static holder stored in
 * the view tag. The selectedIndex field is compared with each position while binding to choose
 * between the selected and the plain card background.
 */
package checkout.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.strings.PaymentImageHelper;
import checkout.payment.sdk.kit.R;

import model.Constants;
import model.PaymentOption;

import java.util.ArrayList;

public class PaymentOptionGridAdapter extends ArrayAdapter<PaymentOption>{
    public final Activity activity;
    public  ArrayList<PaymentOption> options;
    /**
     * Per instance, so each adapter loads images with a loader bound to its own activity.
     */
    public PaymentImageHelper imageLoader;

    /**
     * Starts at -1, which equals no position, so every cell begins unselected. A new value shows
     * only after the affected cells are rebound.
     */
    public int selectedIndex = -1;


    public PaymentOptionGridAdapter(Activity activity, ArrayList<PaymentOption> options) {
        super(activity, R.layout.pwe_item_grid_payment_option,options);
        this.activity = activity;
        this.options = options;
        imageLoader=new PaymentImageHelper(activity);
    }


    public static class PaymentOptionHolder {
        public ImageView selectImage;
        public LinearLayout rootLayout;
        public TextView nameText;
        public ImageView logoImage;

        /**
         * Finds the select icon, name, logo and root layout once, when the cell is first inflated.
         */
        public PaymentOptionHolder(View view){
            selectImage = view.findViewById(R.id.img_select_image);
            nameText = view.findViewById(R.id.text_payment_option);
            logoImage = view.findViewById(R.id.img_payment_option);
            rootLayout = view.findViewById(R.id.linear_payment_option);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflator = activity.getLayoutInflater();
        PaymentOptionHolder view;

        if (convertView == null) {
            convertView = inflator.inflate(R.layout.pwe_item_grid_payment_option, null, true);
            view = new PaymentOptionHolder(convertView);
            convertView.setTag(view);
        } else {
            view = (PaymentOptionHolder) convertView.getTag();
        }
        view.nameText.setText(this.options.get(position).name);

        // The default logo is applied before loading, so a reused cell does not briefly show
        // another option's logo.
        view.logoImage.setImageResource(Constants.DEFAULT_IMAGE);

        // The logo URL is the host prefix followed by the option's logo path. Any exception here
        // is ignored, and the default image remains.
        try {
            int padding= Constants.IMAGE_PADDING;
            String imagePath = "https://pay.gateway.example" + this.options.get(position).logoPath;

            imageLoader.setImageToImageView(imagePath,view.logoImage, Constants.DEFAULT_IMAGE);
        }
        catch (Exception e){
        }

        // The select icon carries its position in its tag and is always visible.
        view.selectImage.setTag(position);
        view.selectImage.setVisibility(View.VISIBLE);
        // Exactly one background is applied per bind. For example, after selectedIndex becomes 1
        // and the grid is redrawn, only position 1 shows the selected background and all other
        // cells show the plain card.
        if(position==this.selectedIndex)
            view.rootLayout.setBackground(this.activity.getResources().getDrawable(R.drawable.pwe_selected_item_background));
        else
            view.rootLayout.setBackground(this.activity.getResources().getDrawable(R.drawable.pwe_custom_card_background));
        return convertView;
    }

}
