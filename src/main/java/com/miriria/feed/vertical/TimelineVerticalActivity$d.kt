package com.miriria.feed.vertical
