/*
 * Gson type token for ArrayList<Object>, which leaves each element's type unspecified.
 */
package app.address;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class ObjectListTypeToken extends TypeToken<ArrayList<Object>> {

}
