// Stand-in for React Native's com.facebook.react.modules.core.DeviceEventManagerModule: its
// RCTDeviceEventEmitter would deliver events to JS listeners; here EventRecorder keeps each emitted
// event (name and payload) in order and prints it; a listener set on it plays JS's listeners.
package com.facebook.react.modules.core;

import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.JsonConvert;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

public class DeviceEventManagerModule {
    public interface RCTDeviceEventEmitter extends JavaScriptModule {
        void emit(String eventName, Object data);
    }

    public static class EventRecorder implements RCTDeviceEventEmitter {
        private final List<String> names = new ArrayList<>();
        private final List<Object> payloads = new ArrayList<>();
        private volatile BiConsumer<String, Object> listener;

        @Override
        public void emit(String eventName, Object data) {
            synchronized (this) {
                names.add(eventName);
                payloads.add(data);
                System.out.println("[event] " + eventName + " " + JsonConvert.toJson(data));
            }
            BiConsumer<String, Object> jsListener = listener;
            if (jsListener != null) jsListener.accept(eventName, data);
        }

        /** Hears each emitted event after it is recorded, as a JS listener would. */
        public void setListener(BiConsumer<String, Object> listener) {
            this.listener = listener;
        }

        public synchronized List<String> getNames() {
            return new ArrayList<>(names);
        }

        public synchronized List<Object> getPayloads() {
            return new ArrayList<>(payloads);
        }
    }
}
