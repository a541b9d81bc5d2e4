/*
 * Reads an identifier by reflection from a platform class that may not exist on a given device. A
 * missing class or method, failed instantiation or access, or an exception thrown by getOAID all
 * give null, as does a null return value.
 */
package oaid;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectOaidReader implements OaidSource{
    @Override
    public String getOaid(Context context) {
        String oaid = null;
        try {
            Class<?> idProviderImplClass = Class.forName("com.android.id.impl.IdProviderImpl");
            // Needs a public no-argument constructor. A fresh instance is created on every call.
            Object idProviderImpl = idProviderImplClass.newInstance();

            Method getOAID = idProviderImplClass.getMethod("getOAID", Context.class);
            Object result = getOAID.invoke(idProviderImpl, context);
            if(result != null){
                oaid = (String) result;
            }
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException |
                ClassNotFoundException | InvocationTargetException ignored) {
        }
        return oaid;
    }

}
