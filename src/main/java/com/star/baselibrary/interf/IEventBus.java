package com.star.baselibrary.interf;

/**
 * Marker: BaseActivity and BaseFragment register an implementer with EventBus while it is alive.
 */
public interface IEventBus {
}
