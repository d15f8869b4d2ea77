/*
 * Lists EMI banks with their names and logos, reusing rows through a holder kept in each view's
 * tag. Each logo is loaded by passing the image helper a URL made of a fixed host followed by the
 * bank's logoPath. The placeholder image is set before loading starts, so it stays in place if
 * loading throws.
 */
package checkout.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririno.R;
import app.res.strings.PaymentImageHelper;

import model.Constants;
import model.EmiBank;

import java.util.ArrayList;

/**
 * Adapter for list view
 */
public class EmiBankAdapter extends ArrayAdapter<EmiBank> {
    /**
     * Supplies the layout inflater for each row.
     */
    public final Activity activity;
    public ArrayList<EmiBank> banks;
    /**
     * Per instance, so each adapter uses a helper bound to its own activity.
     */
    public PaymentImageHelper imageHelper;
    public ArrayList<EmiBank> filteredBanks;

    /**
     * @param activity Activity
     * @param banks    EMI banks
     */
    public EmiBankAdapter(Activity activity, ArrayList<EmiBank> banks) {
        super(activity, R.layout.pwe_item_emi_bank, banks);
        this.activity = activity;
        this.banks = banks;
        this.filteredBanks = new ArrayList<EmiBank>();
        this.filteredBanks.addAll(this.banks);
        this.imageHelper = new PaymentImageHelper(activity);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater layoutInflater = activity.getLayoutInflater();

        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.pwe_item_emi_bank, null, true);
            EmiBankHolder holder = new EmiBankHolder(convertView);
            convertView.setTag(holder);
        }

        EmiBankHolder holder = (EmiBankHolder) convertView.getTag();

        holder.bankName.setText(banks.get(position).name);
        // Setting the placeholder first stops a recycled row from keeping the previous bank's logo
        // when loading fails.
        holder.bankLogo.setImageResource(Constants.EMI_BANK_PLACEHOLDER);

        try {
            int placeholder = Constants.PLACEHOLDER_ID;
            // logoPath is appended straight after the host, so it needs its own leading slash.
            String imageUrl = "https://checkout.example" + banks.get(position).logoPath;

            imageHelper.setImageToImageView(imageUrl,holder.bankLogo,Constants.EMI_BANK_PLACEHOLDER);
        } catch (Exception e) {
            // the placeholder image stays when the logo cannot be loaded
        }

        return convertView;
    }

    public static class EmiBankHolder {
        public ImageView bankLogo;
        public TextView bankName;

        public EmiBankHolder(View view) {
            this.bankLogo = (ImageView) view.findViewById(R.id.image_emi_bank);
            this.bankName = (TextView) view.findViewById(R.id.text_emi_bank_name);
        }

    }
}
