/*
 * Enumerates the calculator's screen and menu types, each paired with a short label that toString
 * returns in place of the constant identifier. Constants convert to and from plain integers by
 * declaration position: getEnumIndex gives the ordinal and getByEnumIndex looks it up in values(),
 * so the two round-trip. Inserting, removing or reordering a constant shifts the index of every
 * constant after it.
 */
package com.ti.eps.emu;

public enum TIEmulatorScreenType {
    /**
     * Declared first, so its index is 0 and getByEnumIndex(0) returns it.
     */
    TICalcScreenType_Unknown("Unknown"),
    TICalcScreenType_Home("Home"),
    TICalcScreenType_Link("Link"),
    TICalcScreenType_MatrixEditor("MatrixEditor"),
    TICalcScreenType_StatEditor("StatEditor"),
    TICalcScreenType_Graph("Graph"),
    TICalcScreenType_Mode("Mode"),
    TICalcScreenType_PrgmEditor("PrgmEditor"),
    TICalcScreenType_PrgmCreate("PrgmCreate"),
    TICalcScreenType_GraphRangeEditor("GraphRangeEditor"),
    TICalcScreenType_EquationEditor("EquationEditor"),
    TICalcScreenType_TableEditor("TableEditor"),
    TICalcScreenType_TableSetup("TableSetup"),
    TICalcScreenType_RamUsage("RamUsage"),
    TICalcScreenType_MemoryErase("MemoryErase"),
    TICalcScreenType_ResetMemory("ResetMemory"),
    TICalcScreenType_ResetDefaults("ResetDefaults"),
    TICalcScreenType_ProgrammedInput("ProgrammedInput"),
    TICalcScreenType_GraphZoomFactors("GraphZoomFactors"),
    TICalcScreenType_ErrorHandler("ErrorHandler"),
    TICalcScreenType_SolveTVM("SolveTVM"),
    TICalcScreenType_SolveRoot("SolveRoot"),
    TICalcScreenType_StatPlots("StatPlots"),
    TICalcScreenType_InfStat("InfStat"),
    TICalcScreenType_Format("Format"),
    /**
     * Last of the non-menu screen types, at index 25; the menu types that follow start at index 26
     * with menuUnknown.
     */
    TICalcScreenType_Application("Application"),
    // Menu Screens Base
    TICalcScreenType_menuUnknown("menuUnknown"),
    TICalcScreenType_menuAreYouSure("menuAreYouSure"),
    TICalcScreenType_menuApps("menuApps"),
    TICalcScreenType_menuPrgm("menuPrgm"),
    TICalcScreenType_menuZoom("menuZoom"),
    TICalcScreenType_menuDraw("menuDraw"),
    TICalcScreenType_menuPlot1("menuPlot1"),
    TICalcScreenType_menuStat("menuStat"),
    TICalcScreenType_menuMath("menuMath"),
    TICalcScreenType_menuTest("menuTest"),
    TICalcScreenType_menuTest2("menuTest2"),
    TICalcScreenType_menuVars("menuVars"),
    TICalcScreenType_menuMem("menuMem"),
    TICalcScreenType_menuMatrix("menuMatrix"),
    TICalcScreenType_menuDist("menuDist"),
    TICalcScreenType_menuAngle("menuAngle"),
    TICalcScreenType_menuList("menuList"),
    TICalcScreenType_menuCalcFun("menuCalcFun"),
    TICalcScreenType_menuFin("menuFin"),
    TICalcScreenType_menuUser("menuUser"),
    // Menu Screens Vars SubScreens
    TICalcScreenType_menuVarsWindow("menuVarsWindow"),
    TICalcScreenType_menuVarsZoom("menuVarsZoom"),
    TICalcScreenType_menuVarsGDB("menuVarsGDB"),
    TICalcScreenType_menuVarsPicture("menuVarsPicture"),
    TICalcScreenType_menuVarsString("menuVarsString"),
    TICalcScreenType_menuVarsStats("menuVarsStats"),
    TICalcScreenType_menuVarsTable("menuVarsTable"),
    // Menu Screens Y= SubScreens
    TICalcScreenType_menuFunction("menuFunction"),
    TICalcScreenType_menuParametric("menuParametric"),
    TICalcScreenType_menuPolar("menuPolar"),
    TICalcScreenType_menuOnOff("menuOnOff"),
    // Mem usage
    TICalcScreenType_menuReset("menuReset"),
    TICalcScreenType_menuDeleteFrom("menuDeleteFrom"),
    // Reset Memory screen
    TICalcScreenType_menuMSResetDef("menuMSResetDef"),
    TICalcScreenType_menuFin2("menuFin2"),
    TICalcScreenType_menuMSReset("menuMSReset"),
    TICalcScreenType_menuMSResetAVars("menuMSResetAVars"),
    TICalcScreenType_menuMSResetAApps("menuMSResetAApps"),
    TICalcScreenType_menuMSResetAAll("menuMSResetAAll"),
    TICalcScreenType_menuMSResetAll("menuMSResetAll"),
    TICalcScreenType_menuMSGroup("menuMSGroup"),
    TICalcScreenType_menuGroupSel("menuGroupSel"),
    TICalcScreenType_menuPrgm2("menuPrgm2"),
    TICalcScreenType_menuZoom2("menuZoom2"),
    TICalcScreenType_menuDraw2("menuDraw2"),
    TICalcScreenType_menuStatP2("menuStatP2"),
    TICalcScreenType_menuStatPrgm("menuStatPrgm"),
    TICalcScreenType_menuMath2("menuMath2"),
    TICalcScreenType_menuLink("menuLink"),
    TICalcScreenType_menuTransmit("menuTransmit"),
    TICalcScreenType_menuMemoryBackup("menuMemoryBackup"),
    TICalcScreenType_menuDuplicate("menuDuplicate"),
    TICalcScreenType_menuMemFull("menuMemFull"),
    TICalcScreenType_menuBackWarn("menuBackWarn"),
    TICalcScreenType_menuExitOnly("menuExitOnly"),
    TICalcScreenType_menuDupApp("menuDupApp"),
    TICalcScreenType_menuBaseWarn("menuBaseWarn"),
    TICalcScreenType_menuCalcPar("menuCalcPar"),
    TICalcScreenType_menuCalcPol("menuCalcPol"),
    TICalcScreenType_menuCalcSeq("menuCalcSeq"),
    TICalcScreenType_menuDeleteFrom2("menuDeleteFrom2"),
    TICalcScreenType_menuErrA("menuErrA"),
    TICalcScreenType_menuErrB("menuErrB"),
    TICalcScreenType_menuGarbage("menuGarbage"),
    TICalcScreenType_menuGrpDone("menuGrpDone"),
    TICalcScreenType_menuBadVersion("menuBadVersion"),
    TICalcScreenType_menuDuplicate2("menuDuplicate2"),
    TICalcScreenType_menuArchived("menuArchived"),
    TICalcScreenType_menuSaveScreen("menuSaveScreen"),
    TICalcScreenType_menuExitRetry("menuExitRetry"),
    /**
     * Declared last, at index 96, so values() holds 97 constants and 96 is the highest index
     * getByEnumIndex accepts.
     */
    TICalcScreenType_menuPrgm3("menuPrgm3");

    /**
     * Display label assigned once by the constructor and returned by toString. It is not the
     * identifier valueOf matches, so valueOf("Home") throws IllegalArgumentException while
     * valueOf("TICalcScreenType_Home") succeeds.
     */
    private String name;

    TIEmulatorScreenType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * Get ordinal position in the enumeration
     * 
     * @return index of enum
     */
    public int getEnumIndex() {
        // The ordinal is the zero-based declaration position, e.g. TICalcScreenType_Home gives 1.
        return ordinal();
    }

    /**
     * Get by enum index
     * 
     * @param idx index of enum
     * @return the corresponding enum
     */
    public static TIEmulatorScreenType getByEnumIndex(int idx) {
        // values() returns a fresh copy of all constants in declaration order, which is then
        // indexed directly: getByEnumIndex(1) gives TICalcScreenType_Home, and any idx below 0 or
        // above 96 throws ArrayIndexOutOfBoundsException.
        return values()[idx];
    }

}
