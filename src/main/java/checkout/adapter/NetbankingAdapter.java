/*
 * Lists net-banking payment options with a name and a logo, using one row-building method for both
 * the closed view and the drop-down. Each row is inflated once and then reused through a holder
 * stored in the view's tag. Logos are fetched through an image helper by appending each option's
 * logo path to a fixed host prefix. The first row gets the platform search icon instead.
 */
package checkout.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.strings.PaymentImageHelper;
import checkout.payment.sdk.kit.R;

import model.Constants;
import model.PaymentOption;

import java.util.ArrayList;

public class NetbankingAdapter extends ArrayAdapter {

    public  ArrayList<PaymentOption> banks;
    public Activity activity;
    public PaymentImageHelper imageLoader;

    public NetbankingAdapter(Activity context, int textViewResourceId, ArrayList<PaymentOption> banks) {
        // No list is handed to the base class, so getCount and getItem are overridden to read the
        // banks field.
        super(context, textViewResourceId);
        this.imageLoader=new PaymentImageHelper(context);
        this.activity=context;
        this.banks=banks;
    }

    @Override
    public int getCount() {
        return banks.size();

    }

    @Override
    public Object getItem(int position) {
        // Returns the option's name string rather than the option object, so the selected item a
        // spinner reports is a plain name.
        return banks.get(position).name;
    }

    public class BankHolder {
        public TextView nameText;
        public ImageView logoImage;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getBankView(position, convertView);
    }
    @Override
    public View getDropDownView(int position, View convertView,ViewGroup parent) {
        return getBankView(position, convertView);
    }

    /**
     * Inflates a row only when there is nothing to recycle and caches its two views in the tag, so
     * later calls skip the lookups. For position 0 an empty path is passed, which leaves the
     * search icon as the fallback image. For example, a row whose logo path is /a.png loads the
     * host prefix followed by /a.png, with the default image as fallback.
     */
    public View getBankView(int position, View convertView) {
        BankHolder view;
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.item_netbanking_child, null);
            view = new BankHolder();
            view.nameText = (TextView) convertView.findViewById(R.id.netbaning_bank_name);
            view.logoImage = convertView.findViewById(R.id.netbaning_bank_logo);

            convertView.setTag(view);

        } else {
            view = (BankHolder) convertView.getTag();
        }
        view.nameText.setText(banks.get(position).name);
        if(position==0)
            imageLoader.setImageToImageView("",view.logoImage,android.R.drawable.ic_menu_search);
        else {
            int padding = Constants.IMAGE_PADDING;
            String imagePath = "https://pay.gateway.example" + this.banks.get(position).logoPath;
            imageLoader.setImageToImageView(imagePath, view.logoImage, Constants.DEFAULT_IMAGE);
        }

        return convertView;
    }
    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever the list order changes.
        return position;
    }

}
