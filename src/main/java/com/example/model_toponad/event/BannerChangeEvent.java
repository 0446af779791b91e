package com.example.model_toponad.event;

/**
 * Posted on EventBus when a banner has been closed, so that its screen can load a new one.
 */
public class BannerChangeEvent {
}
