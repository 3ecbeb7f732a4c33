/*
 * Has no fields or methods, so an instance carries nothing but its type.
 */
package com.dordeno.question.entity;

public class EventAddBank {
}
