/*
 * Entity registry hook whose register() body runs no code.
 */
package com.beldedor.void_power.registries;

public class VPEntities {
    public static void register(){
    }
}
