/*
 * Gson type token that deserializes a JSON array into ArrayList<ContactDetails>.
 */
package app.address;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class ProfileListTypeToken extends TypeToken<ArrayList<ContactDetails>> {
}
