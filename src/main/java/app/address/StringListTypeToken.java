/*
 * Gson type token that deserializes a JSON array of strings into ArrayList<String>.
 */
package app.address;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class StringListTypeToken extends TypeToken<ArrayList<String>>{

}
