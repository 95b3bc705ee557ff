// Stand-in for React Native's com.facebook.react.bridge.NativeModuleRegistry: the modules of all
// packages by JS name (a second module under a taken name is refused, as RN does), and the JS side
// of a call: NativeModules.<module>.<method>(...args) with the arguments given as JSON.
package com.facebook.react.bridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NativeModuleRegistry {
    private final Map<String, NativeModule> modules = new LinkedHashMap<>();

    public void register(NativeModule module) {
        NativeModule existing = modules.get(module.getName());
        // Any repeated name throws here, even for a module meant to replace another; React Native
        // lets the new module through when it declares canOverrideExistingModule.
        if (existing != null) {
            throw new IllegalStateException("Native module " + module.getClass().getSimpleName()
                    + " tried to override " + existing.getClass().getSimpleName()
                    + " for module name " + module.getName());
        }
        modules.put(module.getName(), module);
    }

    public Collection<NativeModule> getAllModules() {
        return modules.values();
    }

    public NativeModule getModule(String name) {
        return modules.get(name);
    }

    public <T extends NativeModule> T getModule(Class<T> type) {
        for (NativeModule module : modules.values()) {
            if (type.isInstance(module)) return type.cast(module);
        }
        return null;
    }

    /** The @ReactMethod names of a module, as JS sees them. */
    public static List<String> methodNames(NativeModule module) {
        List<String> names = new ArrayList<>();
        for (Method method : module.getClass().getMethods()) {
            if (method.isAnnotationPresent(ReactMethod.class)) names.add(method.getName());
        }
        java.util.Collections.sort(names);
        return names;
    }

    /**
     * Calls moduleName.methodName with the JSON array argsJson the way the JS bridge does: each JSON
     * value becomes the parameter's type, and a trailing Promise parameter gets the returned promise.
     * A method without a Promise settles it with its return value once it returns. An unknown
     * module or method, wrong arguments or a thrown exception reject it.
     */
    public PromiseImpl callMethod(String moduleName, String methodName, String argsJson) {
        PromiseImpl promise = new PromiseImpl(moduleName + "." + methodName);
        System.out.println("[call] " + moduleName + "." + methodName + "(" + (argsJson == null ? "" : argsJson) + ")");
        NativeModule module = modules.get(moduleName);
        if (module == null) {
            promise.reject("E_NO_MODULE", "Native module " + moduleName + " is not registered");
            return promise;
        }
        Method target = null;
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.isAnnotationPresent(ReactMethod.class)) {
                target = method;
                break;
            }
        }
        if (target == null) {
            promise.reject("E_NO_METHOD", "Native module " + moduleName + " has no method " + methodName);
            return promise;
        }
        Class<?>[] types = target.getParameterTypes();
        boolean takesPromise = types.length > 0 && types[types.length - 1] == Promise.class;
        int expected = takesPromise ? types.length - 1 : types.length;
        Object[] arguments = new Object[types.length];
        try {
            List<Object> given = JsonConvert.argumentsFromJson(argsJson);
            // A wrong argument count rejects the promise with E_ARGUMENTS, while React Native's
            // bridge throws a NativeArgumentsParseException for it instead.
            if (given.size() != expected) {
                throw new IllegalArgumentException(moduleName + "." + methodName + " got " + given.size()
                        + " arguments, expected " + expected);
            }
            for (int i = 0; i < expected; i++) {
                arguments[i] = convert(given.get(i), types[i], i);
            }
        } catch (RuntimeException e) {
            promise.reject("E_ARGUMENTS", e.getMessage(), e);
            return promise;
        }
        if (takesPromise) arguments[types.length - 1] = promise;
        try {
            // The method runs at once on the caller's thread, whereas React Native queues such
            // calls on its native modules thread.
            Object returned = target.invoke(module, arguments);
            if (!takesPromise) promise.resolve(returned);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            System.out.println("[call] " + moduleName + "." + methodName + " threw " + cause);
            promise.reject("E_EXCEPTION", cause.toString(), cause);
        } catch (IllegalAccessException e) {
            promise.reject("E_EXCEPTION", e.toString(), e);
        }
        return promise;
    }

    /**
     * Only strings, maps, arrays, booleans, four number types and Object take a non-null value, so
     * a Callback parameter, which React Native's bridge fills, ends in an argument error here.
     */
    private static Object convert(Object value, Class<?> type, int index) {
        if (value == null) {
            if (type.isPrimitive()) throw new IllegalArgumentException("argument " + index + " is null, expected " + type);
            return null;
        }
        if (type == String.class && value instanceof String) return value;
        if (type == ReadableMap.class && value instanceof ReadableMap) return value;
        if (type == ReadableArray.class && value instanceof ReadableArray) return value;
        if ((type == boolean.class || type == Boolean.class) && value instanceof Boolean) return value;
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == int.class || type == Integer.class) return number.intValue();
            if (type == double.class || type == Double.class) return number.doubleValue();
            if (type == float.class || type == Float.class) return number.floatValue();
            if (type == long.class || type == Long.class) return number.longValue();
        }
        if (type == Object.class) return value;
        throw new IllegalArgumentException("argument " + index + " is " + ReadableType.of(value)
                + ", expected " + type.getSimpleName());
    }
}
