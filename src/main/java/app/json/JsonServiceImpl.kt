/*
 * Exposes the shared Moshi instance as ARouter's serialization service at /app/json, so routed
 * objects are converted with the same adapters as the rest of the app.
 */
package app.json

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.SerializationService
import java.lang.reflect.Type

@Route(path = "/app/json")
class JsonServiceImpl : SerializationService {

    override fun init(context: Context?) {

    }

    override fun <T : Any?> json2Object(input: String, clazz: Class<T>): T? {
        return MoshiHolder.getMoshi().adapter(clazz).fromJson(input)
    }

    override fun object2Json(o: Any?): String {
        return MoshiHolder.getMoshi().adapter(Any::class.java).toJson(o)
    }

    /**
     * A null input returns null before any parsing.
     */
    override fun <T : Any?> parseObject(input: String?, clazz: Type): T? {
        return MoshiHolder.getMoshi().adapter<T>(clazz).fromJson(input ?: return null)
    }
}
