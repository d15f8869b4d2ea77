/*
 * Retrofit converter factory that returns String-typed response bodies as their raw text.
 */
package app.util;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public class StringConverterFactory extends Converter.Factory {
	static {
		MediaType.parse("text/plain");
	}

	@Override
	public Converter<ResponseBody, ?> responseBodyConverter(Type type,
			Annotation[] annotations, Retrofit retrofit) {
		// For any other type the factory returns null, which lets Retrofit try the next registered
		// converter factory.
		if (String.class.equals(type)) {
			return new Converter<ResponseBody, String>() {
				@Override
				public String convert(ResponseBody value) throws IOException {
					// Reads the entire response body into memory as one string.
					return value.string();
				}
			};
		}
		return null;
	}
}
