/*
 * Adds a filter through a that keeps only the camera info entries whose id equals the given id.
 */
package app.camera

import c0.n_2
import c0.p_2

fun p_2.a_2.filterCameraById(id: String): p_2.a_2 {
    return a { cameraInfos ->
        matchesCameraId(id, cameraInfos)
    }
}

private fun matchesCameraId(
    id: String,
    cameraInfos: List<n_2>
): List<n_2> {
    // Entries whose id getter returns null never equal the non-null id, so they are always
    // dropped.
    return cameraInfos.filter { cameraInfo ->
        cameraInfo.id == id
    }
}
