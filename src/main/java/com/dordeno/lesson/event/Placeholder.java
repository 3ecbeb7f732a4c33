/*
 * Declares an empty final class with no members in the event package.
 */
package com.dordeno.lesson.event;

public final class Placeholder {

}
