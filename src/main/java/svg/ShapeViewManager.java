/*
 * Routes React Native prop updates for a shape view to typed setters on the view manager, chosen
 * by prop name. Each case converts the raw value to the setter's type, substitutes a default when
 * the value is null, and returns. Names that match no case fall through to
 * BaseViewManagerDelegate.setProperty. Numbers arrive as Double and are narrowed to float or int,
 * and props that accept either a string or a number dispatch on the runtime type to the matching
 * overload.
 */
package svg;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.BaseViewManagerDelegate;
import com.facebook.react.uimanager.BaseViewManagerInterface;

/**
 * U must be both a base view manager interface and a ShapePropertySetter, so mViewManager offers
 * the base setters used by super.setProperty as well as the shape setters used here.
 */
public class ShapeViewManager<T extends View, U extends BaseViewManagerInterface<T> & ShapePropertySetter<T>> extends BaseViewManagerDelegate<T, U> {
    public ShapeViewManager(U viewManager) { super(viewManager); }

    @Override
    public void setProperty(T view, String propName, Object value) {
        switch (propName) {
            case "display": {
                U viewManager = mViewManager;
                String display = null;
                if (value != null) {
                    display = (String) value;
                }
                // A null display is passed on as null, and any non-String value throws
                // ClassCastException at the cast above.
                viewManager.setDisplay(view, display);
            } return;
            case "opacity": {
                U viewManager = mViewManager;
                // A null opacity resets to 1; a value of 0.5 arrives as Double 0.5 and is passed
                // as 0.5f.
                float opacity = 1;
                if (value != null) {
                    opacity = ((Double) value).floatValue();
                }
                viewManager.setOpacity(view, opacity);
            } return;
            case "fill": {
                U viewManager = mViewManager;
                // There is no null check, so null passes through as a null ReadableMap, and a
                // value of any other type throws ClassCastException.
                viewManager.setFill(view, (ReadableMap) value);
            } return;
            case "fillOpacity": {
                U viewManager = mViewManager;
                float fillOpacity = 1;
                if (value != null) {
                    fillOpacity = ((Double) value).floatValue();
                }
                viewManager.setFillOpacity(view, fillOpacity);
            } return;
            case "clipRule": {
                U viewManager = mViewManager;
                // A null clipRule defaults to 0, while fillRule below defaults to 1. intValue
                // truncates, so 1.9 becomes 1.
                int clipRule = 0;
                if (value != null) {
                    clipRule = ((Double) value).intValue();
                }
                viewManager.setClipRule(view, clipRule);
            } return;
            case "fillRule": {
                U viewManager = mViewManager;
                int fillRule = 1;
                if (value != null) {
                    fillRule = ((Double) value).intValue();
                }
                viewManager.setFillRule(view, fillRule);
            } return;
            case "propList": {
                U viewManager = mViewManager;
                // Like fill, the value is cast without a default, so a null array reaches the
                // setter.
                viewManager.setPropList(view, (ReadableArray) value);
            } return;
            case "clipPath": {
                U viewManager = mViewManager;
                String clipPath = null;
                if (value != null) {
                    clipPath = (String) value;
                }
                viewManager.setClipPath(view, clipPath);
            } return;
            case "pointerEvents": {
                U viewManager = mViewManager;
                String pointerEvents = null;
                if (value != null) {
                    pointerEvents = (String) value;
                }
                viewManager.setPointerEvents(view, pointerEvents);
            } return;
            case "responsible": {
                U viewManager = mViewManager;
                // A null responsible is treated as false.
                boolean responsible = false;
                if (value != null) {
                    responsible = ((Boolean) value).booleanValue();
                }
                viewManager.setResponsible(view, responsible);
            } return;
            case "markerStart": {
                U viewManager = mViewManager;
                String markerStart = null;
                if (value != null) {
                    markerStart = (String) value;
                }
                viewManager.setMarkerStart(view, markerStart);
            } return;
            case "markerMid": {
                U viewManager = mViewManager;
                String markerMid = null;
                if (value != null) {
                    markerMid = (String) value;
                }
                viewManager.setMarkerMid(view, markerMid);
            } return;
            case "markerEnd": {
                U viewManager = mViewManager;
                String markerEnd = null;
                if (value != null) {
                    markerEnd = (String) value;
                }
                viewManager.setMarkerEnd(view, markerEnd);
            } return;
            case "name": {
                U viewManager = mViewManager;
                String name = null;
                if (value != null) {
                    name = (String) value;
                }
                viewManager.setName(view, name);
            } return;
            case "matrix": {
                U viewManager = mViewManager;
                // A null matrix reaches setMatrix as a null ReadableArray.
                viewManager.setMatrix(view, (ReadableArray) value);
            } return;
            case "vectorEffect": {
                U viewManager = mViewManager;
                int vectorEffect = 0;
                if (value != null) {
                    vectorEffect = ((Double) value).intValue();
                }
                viewManager.setVectorEffect(view, vectorEffect);
            } return;
            case "mask": {
                U viewManager = mViewManager;
                String mask = null;
                if (value != null) {
                    mask = (String) value;
                }
                viewManager.setMask(view, mask);
            } return;
            case "stroke": {
                U viewManager = mViewManager;
                viewManager.setStroke(view, (ReadableMap) value);
            } return;
            case "strokeWidth": {
                // A string such as "50%" goes to the String overload, and a number such as 2.0
                // goes to the Double overload.
                if (value instanceof String) {
                    U viewManager = mViewManager;
                    String strokeWidth = (String) value;
                    viewManager.setStrokeWidth(view, strokeWidth);
                } else if (value instanceof Double) {
                    U viewManager = mViewManager;
                    Double strokeWidth = (Double) value;
                    viewManager.setStrokeWidth(view, strokeWidth);
                } else {
                    // Any other value, null included, sets the width to the string "1" rather than
                    // passing null.
                    mViewManager.setStrokeWidth(view, "1");
                }
            } return;
            case "strokeOpacity": {
                U viewManager = mViewManager;
                float strokeOpacity = 1;
                if (value != null) {
                    strokeOpacity = ((Double) value).floatValue();
                }
                viewManager.setStrokeOpacity(view, strokeOpacity);
            } return;
            case "strokeLinecap": {
                U viewManager = mViewManager;
                // strokeLinecap and strokeLinejoin both default to 0 when null, and fractional
                // numbers are truncated by intValue.
                int strokeLinecap = 0;
                if (value != null) {
                    strokeLinecap = ((Double) value).intValue();
                }
                viewManager.setStrokeLinecap(view, strokeLinecap);
            } return;
            case "strokeLinejoin": {
                U viewManager = mViewManager;
                int strokeLinejoin = 0;
                if (value != null) {
                    strokeLinejoin = ((Double) value).intValue();
                }
                viewManager.setStrokeLinejoin(view, strokeLinejoin);
            } return;
            // A dash array that is neither a String nor a ReadableArray, null included, is cleared
            // through the ReadableArray overload.
            case "strokeDasharray": {
                if (value instanceof String) {
                    U viewManager = mViewManager;
                    String dashArray = (String) value;
                    viewManager.setStrokeDasharray(view, dashArray);
                } else if (value instanceof ReadableArray) {
                    U viewManager = mViewManager;
                    ReadableArray dashArray = (ReadableArray) value;
                    viewManager.setStrokeDasharray(view, dashArray);
                } else {
                    // The cast picks the ReadableArray overload for the null.
                    mViewManager.setStrokeDasharray(view, (ReadableArray) null);
                }
            } return;
            case "strokeDashoffset": {
                U viewManager = mViewManager;
                // strokeDashoffset and strokeMiterlimit both fall back to 0 when null.
                float strokeDashoffset = 0;
                if (value != null) {
                    strokeDashoffset = ((Double) value).floatValue();
                }
                viewManager.setStrokeDashoffset(view, strokeDashoffset);
            } return;
            case "strokeMiterlimit": {
                U viewManager = mViewManager;
                float strokeMiterlimit = 0;
                if (value != null) {
                    strokeMiterlimit = ((Double) value).floatValue();
                }
                viewManager.setStrokeMiterlimit(view, strokeMiterlimit);
            } return;
            case "cx": {
                // Strings such as "50%" and numbers such as 10.0 reach different overloads, so
                // each setter sees the value in its original form.
                if (value instanceof String) {
                    U viewManager = mViewManager;
                    String cx = (String) value;
                    viewManager.setCx(view, cx);
                } else if (value instanceof Double) {
                    U viewManager = mViewManager;
                    Double cx = (Double) value;
                    viewManager.setCx(view, cx);
                } else {
                    // A null or any other type clears cx, and the cast to Double picks the Double
                    // overload for the null.
                    mViewManager.setCx(view, (Double) null);
                }
            } return;
            case "cy": {
                if (value instanceof String) {
                    U viewManager = mViewManager;
                    String cy = (String) value;
                    viewManager.setCy(view, cy);
                } else if (value instanceof Double) {
                    U viewManager = mViewManager;
                    Double cy = (Double) value;
                    viewManager.setCy(view, cy);
                } else {
                    // As with cx, a value that is neither String nor Double reaches the Double
                    // overload as null.
                    mViewManager.setCy(view, (Double) null);
                }
            } return;
            case "r": {
                if (value instanceof String) {
                    U viewManager = mViewManager;
                    String radius = (String) value;
                    viewManager.setR(view, radius);
                } else if (value instanceof Double) {
                    U viewManager = mViewManager;
                    Double radius = (Double) value;
                    viewManager.setR(view, radius);
                } else {
                    // As with cx, the radius is cleared through the Double overload when the value
                    // is neither String nor Double.
                    mViewManager.setR(view, (Double) null);
                }
            } return;
        }
        // Reached only for names that no case matched, because every case returns; the base
        // delegate then handles the prop with the same view and value.
        super.setProperty(view, propName, value);
    }
}
