// Stand-in for the braretro field binder: copies values between bean properties (by alias path) and form fields.
package br.gov.braretro.view.impl.databinding;

import br.gov.braretro.common.databinding.FieldConverter;
import br.gov.braretro.common.databinding.MetaAttribute;

import com.performer.faces.PeLabel;
import com.performer.faces.PeWidget;
import com.performer.faces.core.api.FormField;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FieldBinder<T> {

    private final Class<T> beanType;
    private final List<Binding> bindings = new ArrayList<>();

    public FieldBinder(Class<T> beanType) {
        this.beanType = beanType;
    }

    public <A> void bind(MetaAttribute<A> attribute, FormField<A> field) {
        bindings.add(new Binding(attribute.getAlias(), field, null, field));
    }

    public <A, V> void bind(MetaAttribute<A> attribute, FormField<V> field, FieldConverter<A, V> converter) {
        bindings.add(new Binding(attribute.getAlias(), field, converter, field));
    }

    /** Binds a label's text: fillIn shows the attribute, fillOut reads the text back. */
    public <A> void bind(MetaAttribute<A> attribute, PeLabel label, FieldConverter<A, String> converter) {
        FormField<String> text = new FormField<String>() {
            @Override
            public String getFieldValue() {
                return label.getText();
            }

            @Override
            public void setFieldValue(String value) {
                label.setText(value);
            }

            @Override
            public void clearFieldValue() {
                label.setText("");
            }

            @Override
            public Class<String> getTypeClass() {
                return String.class;
            }
        };
        bindings.add(new Binding(attribute.getAlias(), text, converter, label));
    }

    /** A new bean (no-arg constructor) holding every bound field's value, nested beans created on the way. */
    public T fillOut() {
        T bean = newInstance(beanType);
        for (Binding b : bindings) {
            Object value = b.field.getFieldValue();
            if (b.converter != null) {
                value = b.converter.convertToAttributeType(value);
            }
            setPath(bean, b.alias, value);
        }
        return bean;
    }

    /** Sets every bound field from the bean's property (a missing nested bean reads as null). */
    public void fillIn(T bean) {
        for (Binding b : bindings) {
            Object value = getPath(bean, b.alias);
            if (b.converter != null) {
                value = b.converter.convertToViewType(value);
            }
            b.field.setFieldValue(value);
        }
    }

    /** Marks the bound widgets whose alias is a key of {@code errors} with that error's message. */
    public void markInvalid(Map<String, Exception> errors) {
        for (Binding b : bindings) {
            Exception e = errors.get(b.alias);
            if (e != null && b.widget instanceof PeWidget) {
                ((PeWidget<?>) b.widget).markInvalid(e.getMessage());
            }
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static final class Binding {
        final String alias;
        final FormField field;
        final FieldConverter converter;
        final Object widget;

        Binding(String alias, FormField<?> field, FieldConverter<?, ?> converter, Object widget) {
            this.alias = alias;
            this.field = field;
            this.converter = converter;
            this.widget = widget;
        }
    }

    private static Object getPath(Object bean, String path) {
        Object target = bean;
        for (String name : path.split("\\.")) {
            if (target == null) {
                return null;
            }
            target = getProperty(target, name);
        }
        return target;
    }

    private static void setPath(Object bean, String path, Object value) {
        String[] names = path.split("\\.");
        Object target = bean;
        for (int i = 0; i < names.length - 1; i++) {
            Object next = getProperty(target, names[i]);
            if (next == null) {
                next = newInstance(propertyType(target.getClass(), names[i]));
                setProperty(target, names[i], next);
            }
            target = next;
        }
        setProperty(target, names[names.length - 1], value);
    }

    private static Object getProperty(Object bean, String name) {
        String cap = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        try {
            for (String getter : new String[] {"get" + cap, "is" + cap}) {
                Method m = findMethod(bean.getClass(), getter, 0);
                if (m != null) {
                    return m.invoke(bean);
                }
            }
            Field f = findField(bean.getClass(), name);
            return f.get(bean);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException("Cannot read " + name + " of " + bean.getClass().getName(), e);
        }
    }

    private static void setProperty(Object bean, String name, Object value) {
        String cap = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        try {
            Method m = findMethod(bean.getClass(), "set" + cap, 1);
            Class<?> type = m != null ? m.getParameterTypes()[0] : findField(bean.getClass(), name).getType();
            if (value == null && type.isPrimitive()) {
                return; // a primitive keeps its default
            }
            if (m != null) {
                m.invoke(bean, value);
            } else {
                findField(bean.getClass(), name).set(bean, value);
            }
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException("Cannot set " + name + " of " + bean.getClass().getName(), e);
        }
    }

    private static Class<?> propertyType(Class<?> type, String name) {
        String cap = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        Method getter = findMethod(type, "get" + cap, 0);
        return getter != null ? getter.getReturnType() : findField(type, name).getType();
    }

    private static Method findMethod(Class<?> type, String name, int params) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterCount() == params && !m.isBridge()) {
                    m.setAccessible(true);
                    return m;
                }
            }
        }
        return null;
    }

    private static Field findField(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalStateException(type.getName() + " has no property " + name);
    }

    private static <B> B newInstance(Class<B> type) {
        try {
            var ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            return ctor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type.getName() + " (no-arg constructor needed)", e);
        }
    }
}
