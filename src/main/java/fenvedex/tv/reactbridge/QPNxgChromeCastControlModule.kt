/*
 * Lets React Native, through the "CastControl" module, open CastControlActivity. The ReadableMap
 * is converted by MediaMapper and passed as the "metaData" extra, which the activity reads back in
 * readMetaData.
 */
package fenvedex.tv.reactbridge

import fenvedex.tv.views.CastControlActivity
import android.content.Intent
import app.media.bridge.MediaMapper
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap

class QPNxgChromeCastControlModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return "CastControl"
    }

    @ReactMethod
    fun startCastControlActivity(meta : ReadableMap) {
        val metadataInfo = MediaMapper.toMetadataInfo(meta)
        val intent = Intent(reactApplicationContext, CastControlActivity::class.java)
        // NEW_TASK is required because the activity is started from the application context rather
        // than from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("metaData", metadataInfo)
        reactApplicationContext.startActivity(intent)
    }


}
