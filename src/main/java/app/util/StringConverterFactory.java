package app.util;

import restclient.BodyConverter;
import restclient.RestClient;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import http.ContentType;
import http.ResponseContent;

public class StringConverterFactory extends BodyConverter.Factory {
	static {
		ContentType.Companion.parse("text/plain");
	}

	@Override
	public BodyConverter<ResponseContent, ?> responseConverter(Type type,
			Annotation[] annotations, RestClient retrofit) {
		// Only a requested String type gets a converter, which reads the whole body as text. Every
		// other type returns null.
		if (String.class.equals(type)) {
			return new BodyConverter<ResponseContent, String>() {
				@Override
				public String convert(ResponseContent value) throws IOException {
					return value.asString();
				}
			};
		}
		return null;
	}
}
