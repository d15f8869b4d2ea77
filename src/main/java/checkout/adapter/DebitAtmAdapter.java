/*
 * Lists debit ATM banks as cards and highlights one chosen bank by swapping the card's pin image
 * and background. On a "NORMAL" device a tap records the bank's code, asks for a redraw and calls
 * selectBank. selectBank notifies debitAtmListener, resets the previously highlighted view and
 * highlights the tapped one. getView highlights again the row whose code matches selectedBankCode
 * and resets every other row, so recycled views do not keep stale highlighting.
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

import com.bririno.R;
import app.res.strings.PaymentConfig;
import app.res.strings.PaymentImageHelper;

import model.BankItem;
import model.Constants;

import listener.DebitAtmListener;

import java.util.ArrayList;

/**
 * Adapter for list view
 */
public class DebitAtmAdapter extends ArrayAdapter<BankItem> {
    public Activity activity;
    public ArrayList<BankItem> banks;
    public ArrayList<BankItem> filteredBanks;
    public PaymentConfig deviceInfo;
    public DebitAtmListener debitAtmListener;
    public PaymentImageHelper imageHelper;
    /**
     * The view that selectBank highlighted last; it is reset before the next view is highlighted.
     */
    public View selectedView;
    /**
     * Code of the bank tapped last; getView compares each row's code with it to decide whether to
     * highlight that row.
     */
    public String selectedBankCode = "";

    /**
     * @param activity  Activity
     * @param banks     Debit ATM bank
     * @param deviceInfo Device configurations
     */
    public DebitAtmAdapter(Activity activity, ArrayList<BankItem> banks, PaymentConfig deviceInfo) {
        super(activity, R.layout.pwe_item_debit_atm, banks);
        this.activity = activity;
        this.imageHelper = new PaymentImageHelper(activity);
        this.banks = banks;
        this.filteredBanks = new ArrayList<BankItem>();
        this.filteredBanks.addAll(this.banks);
        this.deviceInfo = deviceInfo;
    }

    /**
     * Restores the unselected pin image and the default card background for the row that contains
     * the given view.
     */
    public final void resetCardBackground(View rootView) {
        ImageView pinImage = (ImageView) rootView.findViewById(R.id.img_debit_atm_pin);
        imageHelper.setImageToImageView("", pinImage, Constants.DEBIT_ATM_UNSELECTED_IMAGE);

        LinearLayout rootLayout = (LinearLayout) rootView.findViewById(R.id.linear_debit_atm_root);
        rootLayout.setBackground(activity.getResources().getDrawable(R.drawable.pwe_custom_card_background));
    }

    /**
     * Calls the listener first, then clears the old highlight and marks this view. Because getView
     * also calls this method for the matching row, the listener fires again each time that row is
     * bound.
     */
    public void selectBank(View rootView, int position) {
        debitAtmListener.selectDebitAtmOption(banks.get(position), position);

        if(selectedView!=null){
            resetCardBackground(selectedView);
        }


        ImageView pinImage = (ImageView) rootView.findViewById(R.id.img_debit_atm_pin);
        imageHelper.setImageToImageView("", pinImage, Constants.DEBIT_ATM_SELECTED_IMAGE);

        LinearLayout rootLayout = (LinearLayout) rootView.findViewById(R.id.linear_debit_atm_root);
        rootLayout.setBackground(activity.getResources().getDrawable(R.drawable.pwe_selected_item_background));

        this.selectedView = rootView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater layoutInflater = activity.getLayoutInflater();
        if (convertView == null) {

            convertView = layoutInflater.inflate(R.layout.pwe_item_debit_atm, null, true);
            BankHolder holder = new BankHolder(convertView);
            convertView.setTag(holder);
        }

        // The holder is read back from the tag for both freshly inflated and recycled views.
        BankHolder holder = (BankHolder) convertView.getTag();
        holder.bankName.setText(banks.get(position).name);

        // The click listener is rebound on every bind so that it captures this row's current
        // position.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (deviceInfo.getPWEDeviceType().equals("NORMAL")) {
                    selectedBankCode = banks.get(position).code;
                    // The redraw lets getView reset rows that were highlighted before, and
                    // selectBank then highlights the tapped card straight away.
                    notifyDataSetChanged();
                    selectBank(v, position);
                }
            }
        });

        // A row counts as selected only when its code is the same String object as
        // selectedBankCode (== compares references), which holds for the code copied from that
        // bank on tap. Every other row is reset.
        if (banks.get(position).code == selectedBankCode) {
            selectBank(holder.rootLayout, position);
        } else {
            resetCardBackground(holder.rootLayout);
        }

        return convertView;
    }

    public static class BankHolder {
        public TextView bankName;
        public LinearLayout rootLayout;

        public BankHolder(View view) {
            ImageView pinImage = (ImageView) view.findViewById(R.id.img_debit_atm_pin);
            this.bankName = (TextView) view.findViewById(R.id.text_debit_atm_pin_bank);
            this.rootLayout = (LinearLayout) view.findViewById(R.id.linear_debit_atm_root);
        }
    }
}
