/*
 * Turns a server reply of the form {errno, errmsg, data} into a JsonBean that holds the two status
 * fields and, when data is an object, an entity built by reflection. parseJson reads this outer
 * object and passes the data object to parseEntityBean. parseEntityBean takes the entity class
 * from the type argument of a direct subclass such as OrderExtraJsonParse, then copies each JSON
 * value into the declared field of the same name. Errors are printed and give null instead of
 * throwing.
 */
package com.android.gemstone.sdk.online.utils;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器返回信息json解析基类。
 * <p>
 * 子类的成员变量名必须与服务器返回的json中的参数名一致。
 */
public class BaseJsonParse<EntityBean> {

    /**
     * Result holder that only parseJson can build, because the constructor is private.
     */
    public static class JsonBean<EntityBean> {
        private int errno;
        private String errmsg;
        private EntityBean bean;

        private JsonBean(int errno, String errmsg, EntityBean bean) {
            this.errno = errno;
            this.errmsg = errmsg;
            this.bean = bean;
        }

        public int getErrno() {
            return errno;
        }

        public String getErrmsg() {
            return errmsg;
        }

        public EntityBean getBean() {
            return bean;
        }
    }

    /**
     * 解析json字符串
     *
     * @param jsonStr
     *            填充结果到相应实例中，有参数值相应值的填充，无匹配参数时，填充Bean为null；解析失败返回null
     */
    public JsonBean<EntityBean> parseJson(String jsonStr) {
        JSONObject paJsonObject;
        try {
            paJsonObject = new JSONObject(jsonStr);
            // If errno is missing or not an integer, or errmsg is missing, a JSONException is
            // thrown and the whole parse returns null.
            int errno=paJsonObject.getInt("errno");
            String errmsg=paJsonObject.getString("errmsg");
            // If data is absent or not an object, the bean stays null, so
            // {"errno":0,"errmsg":"ok"} gives JsonBean(0, "ok", null).
            JSONObject data = paJsonObject.optJSONObject("data");
            EntityBean entityBean = data == null ? null : parseEntityBean(data);
            return new JsonBean<>(errno, errmsg, entityBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     *
     * @return 解析结果存入的实体bean
     */
    @SuppressWarnings("unchecked")
    private EntityBean parseEntityBean(JSONObject entityJson) {
        boolean isValidBean = false;
        EntityBean entity;
        Field[] fields;
        try {
            // 由子类实现的范型来确定解析成何种Entity
            Class<EntityBean> clazz = (Class<EntityBean>) ((ParameterizedType) (this
                    .getClass().getGenericSuperclass()))
                    .getActualTypeArguments()[0];
            // The entity class needs an accessible no-argument constructor.
            entity = clazz.newInstance();
            fields = clazz.getDeclaredFields();
            for (Field f : fields) {
                f.setAccessible(true);
                // A key that is present counts as a match even when its value is null. With
                // {"sign":"a"} only sign is set and the other fields stay null, while {"x":1}
                // matches no field and gives null.
                if (entityJson.has(f.getName())) {
                    isValidBean = true;
                    f.set(entity, entityJson.isNull(f.getName()) ? null : f.getType() == String.class
                            ? entityJson.getString(f.getName()) : entityJson.get(f.getName()));
                }
            }
            if (isValidBean) {
                return entity;
            }
            return null;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }
}
