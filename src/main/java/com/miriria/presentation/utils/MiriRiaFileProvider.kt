package com.miriria.presentation.utils

import androidx.core.content.FileProvider

/**
 * A dedicated FileProvider subclass.
 */
class MiriRiaFileProvider : FileProvider()
