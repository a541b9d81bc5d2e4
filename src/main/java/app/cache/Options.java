/*
 * Holds option-to-value pairs and serves as a cache Key. Each stored pair, in map order, runs its
 * option's updater on the digest. Lookups fall back to the option's own default when no value is
 * set. equals and hashCode follow the map, which compares options by key only.
 */
package app.cache;

import java.security.MessageDigest;

import androidx.collection.SimpleArrayMap;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

public final class Options implements Key {
    //用于存储选项的映射表
    public final SimpleArrayMap values = new CachedHashCodeArrayMap();

    //更新消息摘要的方法，接受一个Option对象、一个值和一个MessageDigest对象
    public static void updateOption(Option option, Object value, MessageDigest messageDigest) {
        //调用Option对象的updateDigest方法更新消息摘要
        option.updateDigest(value, messageDigest);
    }

    @Override
    //重写updateDiskCacheKey方法，用于更新消息摘要
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        //遍历values中的所有键值对
        for (int i = 0; i < values.size(); i++) {
            //调用updateOption方法更新消息摘要
            updateOption((Option) values.keyAt(i), values.valueAt(i), messageDigest);
        }
    }

    //获取选项值的方法，接受一个Option对象
    public Object get(Option option) {
        // containsKey is checked first because a stored null counts as a value: an option set to
        // null returns null, not its default.
        return values.containsKey(option) ? values.get(option) : option.getValue();
    }

    //添加所有选项的方法，接受一个Options对象
    public void putAll(Options other) {
        values.putAll(other.values);
    }

    //设置选项值的方法，接受一个Option对象和一个值
    public Options set(Option option, Object value) {
        // Setting an option whose key equals one already present replaces its value. Returning
        // this lets set calls be chained.
        values.put(option, value);
        return this;
    }

    @Override
    //重写equals方法，用于比较两个Options对象是否相等
    public boolean equals(Object obj) {
        //如果两个对象的类型都是Options
        if (obj instanceof Options) {
            //将obj转换为Options类型
            Options that = (Options) obj;
            //比较values和that.values是否相等
            return values.equals(that.values);
        } else {
            //如果两个对象的类型不同，则返回false
            return false;
        }
    }


    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" +
                "values=" + values +
                '}';
    }
}
