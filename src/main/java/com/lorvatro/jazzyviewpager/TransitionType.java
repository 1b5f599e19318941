package com.lorvatro.jazzyviewpager;

/**
 * Lists twelve named page transition effects as enum constants.
 */
public enum TransitionType {
    Standard, Tablet, CubeIn, CubeOut, FlipVertical, FlipHorizontal, Stack, ZoomIn, ZoomOut, RotateUp, RotateDown, Accordion
}
