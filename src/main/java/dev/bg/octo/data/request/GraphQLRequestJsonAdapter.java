/*
 * Reads and writes a GraphQLRequest as a JSON object with a required "query" string and an
 * optional "variables" map of string keys to arbitrary values. Reading collects both fields in one
 * pass and records in a bit mask whether "variables" appeared. It then builds the request through
 * the ordinary constructor, or, when "variables" was absent, through a reflective constructor that
 * receives the mask. That reflective constructor is looked up once and cached in constructorRef.
 */
package dev.bg.octo.data.request;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GraphQLRequestJsonAdapter extends JsonAdapter<GraphQLRequest> {
   @NotNull
   private final JsonReader.Options options;
   @NotNull
   private final JsonAdapter<String> stringAdapter;
   @NotNull
   private final JsonAdapter<Map<String, Object>> nullableMapOfStringAnyAdapter;
   @Nullable
   private volatile Constructor<GraphQLRequest> constructorRef;

   public GraphQLRequestJsonAdapter(@NotNull Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // The option indexes, 0 for "query" and 1 for "variables", are the case labels used in
      // fromJson.
      this.options = JsonReader.Options.of("query", "variables");
      Set<Annotation> annotations = SetsKt.emptySet();
      this.stringAdapter = moshi.adapter(String.class, annotations, "query");
      // Typed as Map<String, Object>, so nested JSON values come back as whatever types the Moshi
      // instance picks for Object.
      ParameterizedType variablesType = Types.newParameterizedType(Map.class, new Type[]{String.class, Object.class});
      this.nullableMapOfStringAnyAdapter = moshi.adapter(variablesType, annotations, "variables");
   }

   @NotNull
   public String toString() {
      StringBuilder builder = new StringBuilder(36);
      builder.append("GeneratedJsonAdapter");
      builder.append('(');
      builder.append("GraphQLRequest");
      builder.append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
      return result;
   }

   @NotNull
   public GraphQLRequest fromJson(@NotNull JsonReader reader) {
      try {
         Intrinsics.checkNotNullParameter(reader, "reader");
         reader.beginObject();
         // All bits start set, and reading "variables" clears bit 1 (value 2), which leaves -3. So
         // -3 means every optional field was present. For example, {"query":"q","variables":null}
         // ends at -3 and passes null directly, while {"query":"q"} stays at -1 and takes the
         // reflective path.
         int mask0 = -1;
         String query = null;
         Map variables = null;

         while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
               case -1:
                  reader.skipName();
                  reader.skipValue();
                  break;
               case 0:
                  String value = this.stringAdapter.fromJson(reader);
                  if (value == null) {
                     // An explicit JSON null for the query fails here. A missing "query" key fails
                     // only after the loop, with a different error.
                     throw Util.unexpectedNull("query", "query", reader);
                  }

                  query = value;
                  break;
               case 1:
                  variables = (Map)this.nullableMapOfStringAnyAdapter.fromJson(reader);
                  mask0 &= -3;
            }
         }

         reader.endObject();
         if (mask0 == -3) {
            if (query == null) {
               throw Util.missingProperty("query", "query", reader);
            } else {
               return new GraphQLRequest(query, variables);
            }
         } else {
            Constructor<GraphQLRequest> constructor = this.constructorRef;
            if (constructor == null) {
               // Looks up the constructor that takes the two fields, the int mask and a marker
               // argument. The bit still set in the mask tells it to supply variables itself. The
               // volatile field lets later calls and other threads reuse the result.
               constructor = GraphQLRequest.class.getDeclaredConstructor(String.class, Map.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
               this.constructorRef = constructor;
               Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }

            Object[] args = new Object[4];
            if (query == null) {
               throw Util.missingProperty("query", "query", reader);
            } else {
               args[0] = query;
               args[1] = variables;
               args[2] = mask0;
               // The marker slot is passed as null.
               args[3] = null;
               GraphQLRequest request = constructor.newInstance(args);
               Intrinsics.checkNotNullExpressionValue(request, "newInstance(...)");
               return request;
            }
         }
      } catch (Throwable thrown) {
         // Reflection can throw checked exceptions that fromJson does not declare; these and any
         // other failure leave here with their original type.
         throw sneakyThrow(thrown);
      }
   }

   public void toJson(@NotNull JsonWriter writer, @Nullable GraphQLRequest value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      if (value == null) {
         // A null request is refused rather than written as JSON null.
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("query");
         // Both keys are written in a fixed order, and the variables map is handed to its adapter
         // as is, even when null.
         this.stringAdapter.toJson(writer, value.getQuery());
         writer.name("variables");
         this.nullableMapOfStringAnyAdapter.toJson(writer, value.getVariables());
         writer.endObject();
      }
   }

   // Rethrows any throwable, including checked reflection exceptions, without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
