/*
 * Shows saved payment cards, each with a CVV box, and keeps at most one card selected at a time.
 * Selection state is split between three places: the static selectedCardIndex, the selectedView of
 * the highlighted row, and defaultCardId. getView redraws each row unselected, then calls
 * selectCard again for the row whose card id equals defaultCardId, so the highlight survives
 * notifyDataSetChanged. Clicks, CVV edits and delete taps are forwarded to a SavedCardListener.
 * That listener must be set before rows are tapped, or before a row with a matching default id is
 * drawn.
 */
package checkout.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.strings.PaymentConfig;
import app.res.strings.PaymentImageHelper;
import checkout.payment.sdk.kit.R;

import model.CardType;
import model.Constants;
import model.SavedCard;
import ui.KeyboardHelper;
import ui.SavedCardListener;

import java.util.ArrayList;
import java.util.List;

public class SavedCardAdapter extends ArrayAdapter<SavedCard> {
    /**
     * Static, so every instance shares it, but each constructor sets it back to -1. -1 means no card
     * is selected.
     */
    public static int selectedCardIndex = -1;
    public KeyboardHelper keyboardHelper;
    public Activity activity;
    public List<SavedCard> cards;
    public SavedCardListener cardListener;
    public PaymentImageHelper imageLoader;
    public PaymentConfig deviceConfig;
    /**
     * Static like the selected index, and set back to true by each constructor. When it is false,
     * highlighting a card clears and hides its CVV box instead of showing it.
     */
    public static boolean cvvVisible=true;
    /**
     * The main layout of the currently highlighted row. It is used to reset that row and to find
     * its error text when another card is chosen.
     */
    public View selectedView;
    /**
     * Id of the card to re-select whenever its row is drawn. -1 matches no card unless some card
     * has id -1.
     */
    public int defaultCardId=-1;

    public static class SavedCardHolder {

        public LinearLayout mainLayout;
        public TextView cardNumberText, errorText;
        public ImageView removeButton;
        public EditText cvvInput;
        public ImageView cardTypeIcon;
        /**
         * The watcher currently attached to this row's CVV box. It is kept so it can be removed
         * before the row is bound to another position.
         */
        public TextWatcher cvvWatcher;

        public SavedCardHolder(View view) {
            cardTypeIcon = view.findViewById(R.id.img_card_type);
            cardNumberText = view.findViewById(R.id.text_saved_card_no);
            cvvInput = view.findViewById(R.id.edit_cvv_number);
            removeButton = view.findViewById(R.id.ib_remove_card);
            mainLayout = view.findViewById(R.id.linear_main_layout);
            errorText=view.findViewById(R.id.text_saved_card_error);
        }
    }

    public SavedCardAdapter(Activity context, ArrayList<SavedCard> cards,PaymentConfig deviceConfig) {
        super(context, R.layout.pwe_item_saved_card, cards);
        this.activity = context;
        SavedCardAdapter.cvvVisible =true;
        SavedCardAdapter.selectedCardIndex = -1;
        this.cards = cards;
        imageLoader = new PaymentImageHelper(context);
        this.deviceConfig=deviceConfig;
        keyboardHelper=new KeyboardHelper();
    }
    /**
     * Clearing the text fires the row's CVV watcher. As a result, the card that row is bound to
     * has an empty cvv stored, and the listener is told.
     */
    public final void resetCard(View cardView){
        LinearLayout card = (LinearLayout) cardView;
        EditText cvvEditText = card.findViewById(R.id.edit_cvv_number);
        cvvEditText.getText().clear();
        cvvEditText.setVisibility(View.INVISIBLE);
        card.setBackground(activity.getResources().getDrawable(R.drawable.pwe_custom_card_background));
    }
    public final void highlightCard(View cardView){
        LinearLayout card = (LinearLayout) cardView;
        card.setBackground(activity.getResources().getDrawable(R.drawable.pwe_selected_item_background));
        EditText cvvEditText = card.findViewById(R.id.edit_cvv_number);
        // Restoring the stored cvv with setText also fires the row's watcher, which writes the
        // same value back and reports it to the listener.
        if(SavedCardAdapter.cvvVisible) {
            cvvEditText.setVisibility(View.VISIBLE);
            cvvEditText.setText(cards.get(selectedCardIndex).cvv);
        }
        else {
            cvvEditText.setText("");
            cvvEditText.setVisibility(View.INVISIBLE);
            showCardError(selectedView,"",false);
        }
    }
    /**
     * Order matters here. The old row is cleared before selectedCardIndex moves, and highlightCard
     * reads the new index to fetch the cvv. Re-selecting the same position skips the reset, so the
     * CVV typed there is kept. For example, going from card 0 to card 2 hides card 0's error,
     * clears and hides its CVV box, stores index 2, notifies the listener, then highlights card
     * 2's row. Any exception or error is swallowed.
     */
    public void selectCard(View cardView,int position){
        try{
            if (selectedCardIndex != position) {
                showCardError(selectedView,"",false);
                if (selectedView!=null) {
                    resetCard(selectedView);
                }
            }
            selectedCardIndex = position;
            cardListener.selectCard(cards.get(position), position);
            highlightCard(cardView);
            selectedView = cardView;
        }catch (Exception | Error err){
        }
    }

    public final void showCardError(View cardView, String message, boolean errorShown) {
        try{
            // The error text is looked up from the parent of the given view, so cardView must be a
            // row's main layout. A null view, as before any card is selected, ends in the
            // swallowed exception.
            LinearLayout card = (LinearLayout)cardView.getParent();
            TextView errorText = card.findViewById(R.id.text_saved_card_error);
            if(errorShown){
                errorText.setText(message);
                errorText.setVisibility(View.VISIBLE);
            }
            else{
                errorText.setVisibility(View.INVISIBLE);
            }
        }
        catch (Exception | Error err){
        }


    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();
        SavedCardHolder view;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pwe_item_saved_card, null, true);
            view = new SavedCardHolder(convertView);
            convertView.setTag(view);
        } else {
            view = (SavedCardHolder) convertView.getTag();
        }

        view.cardNumberText.setText(cards.get(position).cardNumber);
        // Every bind starts from the unselected look. The default-card check at the end re-applies
        // the highlight when it belongs to this row.
        view.mainLayout.setBackground(activity.getResources().getDrawable(R.drawable.pwe_custom_card_background));
        view.cvvInput.setVisibility(View.INVISIBLE);

        SavedCardHolder reference=view;
        view.cvvInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // On the "TV" device type, the CVV box swaps backgrounds as it gains or loses
                // focus.
                if(deviceConfig.getPWEDeviceType().equals("TV")){
                    if(hasFocus){
                        reference.cvvInput.setBackground(activity.getResources().getDrawable(
                                R.drawable.pwe_android_tv_image_edit_text));
                    }
                    else{
                        reference.cvvInput.setBackground(activity.getResources().getDrawable(
                                R.drawable.custom_background_white));
                    }
                }
            }
        });

        //Set Card Type Image
        try{
            // The card type string is mapped to a type object, and that object's logo path is
            // appended to the host prefix. Any failure keeps the default card-type image.
            CardType cardType = imageLoader.getCardTypeObject(cards.get(position).cardType);
            int padding=Constants.IMAGE_PADDING;
            String imagePath = "https://pay.gateway.example" + cardType.logoPath;
            imageLoader.setImageToImageView(imagePath,view.cardTypeIcon,Constants.CARD_TYPE_DEFAULT_IMAGE);
        }
        catch (Exception e){
        }

        view.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide the soft keyboard
                try {
                    InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    View currentFocus = activity.getCurrentFocus();
                    inputManager.hideSoftInputFromWindow((currentFocus == null ? new View(activity) : currentFocus)
                            .getWindowToken(), 0);
                } catch (Exception | Error err) {
                }
                // Only normal devices react to taps, and only when a different card is picked.
                // Setting defaultCardId before notifyDataSetChanged makes later redraws re-select
                // this card. The flag is then set to false, and selectCard updates the tapped row
                // straight away.
                if(deviceConfig.getPWEDeviceType().equals("NORMAL")){
                    if(selectedCardIndex!=position) {
                        defaultCardId=cards.get(position).id;
                        notifyDataSetChanged();
                        cardListener.updateDefaultCardSelectionFlag(false);
                        selectCard(v, position);
                    }
                }
            }
        });

        // A recycled row still carries the watcher for its previous position. Removing it first
        // stops edits from writing into that earlier card's cvv.
        if (view.cvvWatcher != null) {
            view.cvvInput.removeTextChangedListener(view.cvvWatcher);
        }
        view.cvvWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Writes the typed text into the card object and reports it to the listener. Any
                // non-empty text hides the error on the selected row.
                cards.get(position).cvv = editable.toString();
                cardListener.updateCVV(cards.get(position),position);
                if(!editable.toString().isEmpty())
                    showCardError(selectedView,"",false);
            }
        };
        view.cvvInput.addTextChangedListener(view.cvvWatcher);

        view.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion is left to the listener, which receives the card and its position. The
                // adapter does not remove the card from its own list here.
                cardListener.deleteCard(cards.get(position),position);
            }
        });

        view.errorText.setOnClickListener(
                null
        );

        // Re-selects the default card whenever its row is drawn, and tells the listener the
        // selection came from the default rather than from a tap.
        if(defaultCardId==cards.get(position).id){
            cardListener.updateDefaultCardSelectionFlag(true);
            selectCard(view.mainLayout,position);
        }
        return convertView;
    }
}
