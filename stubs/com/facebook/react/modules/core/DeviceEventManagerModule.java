// Stand-in for React Native's com.facebook.react.modules.core.DeviceEventManagerModule: its
// RCTDeviceEventEmitter would deliver events to JS listeners; here EventRecorder keeps each emitted
// event (name and payload) in order and prints it.
package com.facebook.react.modules.core;

import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.JsonConvert;

import java.util.ArrayList;
import java.util.List;

public class DeviceEventManagerModule {
    public interface RCTDeviceEventEmitter extends JavaScriptModule {
        void emit(String eventName, Object data);
    }

    public static class EventRecorder implements RCTDeviceEventEmitter {
        private final List<String> names = new ArrayList<>();
        private final List<Object> payloads = new ArrayList<>();

        @Override
        public synchronized void emit(String eventName, Object data) {
            names.add(eventName);
            payloads.add(data);
            System.out.println("[event] " + eventName + " " + JsonConvert.toJson(data));
        }

        public synchronized List<String> getNames() {
            return new ArrayList<>(names);
        }

        public synchronized List<Object> getPayloads() {
            return new ArrayList<>(payloads);
        }
    }
}
