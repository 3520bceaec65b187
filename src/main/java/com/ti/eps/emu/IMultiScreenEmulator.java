package com.ti.eps.emu;

import java.awt.image.BufferedImage;

public interface IMultiScreenEmulator
{

    //
    // * multi-screen support
    // *
    // * While performing actions that result in a temporary screen, the
    // * calculator screen should not display that temporary screen.  The
    // * following set of methods allow the system to generate the temporary
    // * screen which is desired.
    //
    
    
    // *
    // * PrepForNonPersistentActions
    // *
    // * Do any setup necessary to turn off screen display
    // * for non-persistent actions
    // * Returns: true if non-persistent actions are supported
    // *
    
    boolean PrepForNonPersistentActions();
    
    
    // *
    // * DoNonPersistentActions
    // *
    // * Execute the given set of action handles
    // * Should be preceeded by call to PrepForNonPersistentActions
    // *
    
    void DoNonPersistentActions( /*IN*/ long[] actions,  /*IN*/ boolean bPostCurrentState);
    
    
    // *
    // * DoNonPersistentAction
    // *
    // * Perform the action given by the action object
    // * Should be preceeded by call to PrepForNonPersistentActions
    // *
    
    void DoNonPersistentAction( /*IN*/ long action,  /*IN*/ boolean bPostCurrentState);
    
    
    // *
    // * GetNonPersistentActionScreen
    // *
    // * After input has been passed into the system through the mechanisms
    // * described above, this call can be used to get a screenshot of the
    // * resulting non-persistent screen.
    // *
    
    BufferedImage GetNonPersistentActionScreen( /*IN*/ long action );


    /**
     * Lets the caller ask whether the last key pressed should start a non-persistent action.
     */
    boolean shouldLastKeyTriggerNonPersistentAction();

}
