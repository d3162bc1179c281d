/*
 * Retrofit converter factory that reads each response body into the requested type with its own
 * Gson instance. In that instance every value declared as List goes through ListTypeAdapter. The
 * adapter returns an empty list for a missing or non-array value and otherwise deserializes each
 * element with the list's element type. Request bodies are left to the base factory.
 */
package com.talleza.utilslibrary.retrofit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class ResponseConvert extends Converter.Factory {

    private static class ListTypeAdapter implements JsonDeserializer {
        @Override
        public Object deserialize(JsonElement json, Type type,
                                  JsonDeserializationContext context) throws JsonParseException {
            return deserializeList(json, type, context);
        }

        public List<?> deserializeList(JsonElement jsonElement,
                                       Type type, JsonDeserializationContext jsonDeserializationContext)
                throws JsonParseException {
            // Collections.EMPTY_LIST is a shared immutable list. Callers must not add to the list
            // returned when, for example, an object or string arrives where an array was expected.
            List<?> emptyList = Collections.EMPTY_LIST;
            if (jsonElement == null || !jsonElement.isJsonArray()) {
                return emptyList;
            }
            List<Object> resultList = new ArrayList<>();
            JsonArray jsonElements = jsonElement.getAsJsonArray();
            // Assumes a parameterized type such as List<Item>. Each element is then deserialized
            // as Item through the surrounding context, so other registered adapters still apply.
            ParameterizedType parameterizedType = (ParameterizedType) type;
            Type valueType = parameterizedType.getActualTypeArguments()[0];
            for (int i = 0; i < jsonElements.size(); i++) {
                JsonElement jsonElement1 = jsonElements.get(i);
                Object o = jsonDeserializationContext.deserialize(jsonElement1,
                        valueType);
                resultList.add(o);
            }
            return resultList;
        }
    }

    private class GsonBodyConverter<T> implements Converter<ResponseBody, T> {

        private Type type;
        private Gson gson;

        public GsonBodyConverter(Type type) {
            this.type = type;
            // A fresh Gson is built for each converter, and responseBodyConverter creates a new
            // converter every time Retrofit asks for one.
            gson = new GsonBuilder().registerTypeAdapter(List.class, new ListTypeAdapter()).create();
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            // string() reads the whole body into memory and consumes it, so the body cannot be
            // read a second time.
            String json = value.string();
            return gson.fromJson(json, type);
        }
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new GsonBodyConverter<>(type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The base Converter.Factory returns null here, which tells Retrofit to try the next
        // factory for request bodies.
        return super.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
