/*
 * Empty response type that declares no fields or methods.
 */
package com.pelnemex.tracker.bean;

public class ActionResponse {
}
