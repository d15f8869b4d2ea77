/*
 * Displays UPI options as a grid of logo cells and keeps one selected, identified by
 * selectedUpiId. A tap records the option's id, triggers a redraw, and highlights the tapped cell
 * through selectUpiOption, which also tells the UpiOptionListener. On each later redraw, getView
 * calls selectUpiOption again for the cell whose id matches. The listener therefore hears of the
 * selection every time that cell is drawn.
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

import app.res.strings.PaymentConfig;
import app.res.strings.PaymentImageHelper;
import checkout.payment.sdk.kit.R;

import model.Constants;
import model.UpiOption;
import ui.UpiOptionListener;

import java.util.ArrayList;

public class UpiOptionAdapter extends ArrayAdapter<UpiOption> {
    public final Activity activity;
    public  ArrayList<UpiOption> upiOptions;
    /**
     * Empty until a tap. An option whose id is also empty would match it and be selected on first
     * draw.
     */
    public String selectedUpiId= "";
    public PaymentImageHelper imageLoader;
    public PaymentConfig deviceConfig;
    public UpiOptionListener upiListener;
    /**
     * The cell currently drawn with the selected background. It is reset to the plain card
     * background when another cell is selected.
     */
    public View selectedView;

    public UpiOptionAdapter(Activity activity, ArrayList<UpiOption> upiOptions, PaymentConfig deviceConfig) {
        super(activity, R.layout.pwe_item_grid_upi_option,upiOptions);
        this.activity = activity;
        this.upiOptions = upiOptions;
        this.imageLoader=new PaymentImageHelper(activity);
        this.deviceConfig=deviceConfig;
    }

    /**
     * Notifies the listener first, then moves the highlight from the previous cell to this one.
     * upiListener must be set before this runs, including when getView calls it for the matching
     * cell.
     */
    public void selectUpiOption(View view,int position){
        this.upiListener.selectUPIOption(upiOptions.get(position),position);
        if(this.selectedView!=null){
            this.selectedView.setBackground(this.activity.getResources().getDrawable(R.drawable.pwe_custom_card_background));
        }
        view.setBackground(this.activity.getResources().getDrawable(R.drawable.pwe_selected_item_background));
        this.selectedView=view;
    }

    public static class UpiOptionHolder {
        public ImageView selectIcon;
        public LinearLayout rootLayout;
        public TextView displayNameText;
        public ImageView optionLogo;

        public UpiOptionHolder(View view){
            this.rootLayout = view.findViewById(R.id.linear_upi_option_root);
            this.selectIcon = view.findViewById(R.id.img_select_upi);
            this.optionLogo = view.findViewById(R.id.img_upi_option);
            this.displayNameText=view.findViewById(R.id.text_upi_option_display_name);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();
        UpiOptionHolder view;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pwe_item_grid_upi_option, null, true);
            view = new UpiOptionHolder(convertView);
            convertView.setTag(view);
        } else {
            view = (UpiOptionHolder) convertView.getTag();
        }

        // The select icon is reset and hidden on every bind, so selection shows only through the
        // background.
        view.selectIcon.setImageResource(Constants.SELECT_ICON_DRAWABLE);
        view.selectIcon.setVisibility(View.INVISIBLE);
        // Sets the default logo before loading, so a reused cell does not keep the previous
        // option's logo. A failure while building the path or loading is ignored.
        view.optionLogo.setImageResource(Constants.DEFAULT_IMAGE);

        try{
            int padding= Constants.IMAGE_PADDING;
            String imagePath = "https://pay.gateway.example" + this.upiOptions.get(position).logoPath;
            imageLoader.setImageToImageView(imagePath,view.optionLogo,
                  Constants.DEFAULT_IMAGE);
        }catch (Exception e){
        }

        // The name is shown only for options that ask for it. INVISIBLE hides the text but keeps
        // its space in the cell.
        if(this.upiOptions.get(position).showDisplayName){
            view.displayNameText.setVisibility(View.VISIBLE);
            view.displayNameText.setText(this.upiOptions.get(position).displayName);
        }
        else{
            view.displayNameText.setVisibility(View.INVISIBLE);
        }


        // Compares by id, so the highlight follows the option rather than the recycled cell. Every
        // non-matching cell gets the plain background back.
        if(this.upiOptions.get(position).id.equals(this.selectedUpiId)){
            selectUpiOption(view.rootLayout,position);
        }
        else{
            view.rootLayout.setBackground(this.activity.getResources().getDrawable(R.drawable.pwe_custom_card_background));
        }

        view.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only normal device types act on taps. Storing the id before notifyDataSetChanged
                // makes the redraw re-select it, while the direct call updates the tapped cell at
                // once.
                if(deviceConfig.getPWEDeviceType().equals("NORMAL")) {
                    selectedUpiId=upiOptions.get(position).id;
                    notifyDataSetChanged();
                    selectUpiOption(view, position);
                }
            }
        });

        return convertView;
    }
}
