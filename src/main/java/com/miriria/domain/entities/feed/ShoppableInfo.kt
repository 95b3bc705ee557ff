package com.miriria.domain.entities.feed

/**
 * The shoppable state FeedState.shoppable carries for the video on screen (nothing reads a member yet).
 */
class ShoppableInfo
