package com.ti.eps.emu;

/**
 * Interface that defines a calculator key identified by user.
 *
 */
public interface TIEmulatorKey {

    /**
     * Get key identifier
     * 
     * @return key identifier
     */
    String identifier();

    /**
     * Get a scan code for the key
     * 
     * @return scan code
     */
    int code();

}
