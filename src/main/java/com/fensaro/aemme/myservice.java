package com.fensaro.aemme;

/** The service module that the modules' fields name; nothing in the program starts it. */
public class myservice {
}
