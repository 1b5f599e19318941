package com.lorvatro.jazzyviewpager;

/**
 * Three scroll states: idle, moving left, or moving right.
 */
enum ScrollState {
    IDLE, GOING_LEFT, GOING_RIGHT
}
