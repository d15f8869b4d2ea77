package app.res.strings;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import model.CardType;

/**
 * Image and message helpers of the payment screens: logos are loaded with Glide, the
 * placeholder stays when there is no URL or the load fails.
 */
public class PaymentImageHelper {

    public final Activity activity;

    public PaymentImageHelper(Activity activity) {
        this.activity = activity;
    }

    /** The card network named by cardType, with its logo path ("/images/card_type/visa.png"). */
    public CardType getCardTypeObject(String cardType) {
        String name = cardType == null ? "" : cardType.trim().toUpperCase();
        return new CardType(name, "/images/card_type/" + name.toLowerCase() + ".png");
    }

    public void setImageToImageView(String url, ImageView imageView, int placeholder) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeholder);
            return;
        }
        Glide.with(activity).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public void showPweToast(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
