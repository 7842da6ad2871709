/*
 * Declares an empty final class with no fields or methods.
 */
package com.bradeno.livewallpaper.lovelyparis;

public final class EmptyHolder {
}
