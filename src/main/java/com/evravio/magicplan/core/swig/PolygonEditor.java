/*
 * Wraps a native polygon editor object reached through the pointer in swigCPtr, forwarding each
 * call to a matching swigJNI function together with that pointer and this wrapper. The swigCMemOwn
 * flag decides whether delete, also run from finalize, frees the native object or only forgets the
 * pointer. The nested AreaType and ToolbarType classes turn the ints passed to and from the native
 * side into named constants and back, and getEditorForSelectedWallRendering hands out a PlanEditor
 * that owns its own native object.
 */
package com.evravio.magicplan.core.swig;

public class PolygonEditor
{
  /**
   * Address of the native object; 0 means there is none or it has been released, and the
   * forwarding methods pass it on unchecked.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper is responsible for freeing the native object; the no-argument
   * constructor sets it, the two-argument one takes it from the caller.
   */
  protected transient boolean swigCMemOwn;
  
  public PolygonEditor( long cPtr, boolean cMemoryOwn )
  {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }
  
  public static long getCPtr( PolygonEditor obj )
  {
    // A null wrapper becomes address 0, which is how a missing object is passed to native code.
    return ( obj == null ) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize()
  {
    delete();
  }
  
  /**
   * Synchronized so two threads cannot both free the same native object; after the first call the
   * pointer is 0, so later calls do nothing, and a non-owning wrapper only clears its pointer.
   */
  public synchronized void delete()
  {
    if( ( swigCPtr != 0 ) )
    {
      if( swigCMemOwn )
      {
        swigCMemOwn = false;
        swigJNI.delete_PolygonEditor( swigCPtr );
      }
      swigCPtr = 0;
    }
  }
  
  public static final class AreaType
  {
    public final static AreaType AreaTypeGround = new AreaType( "AreaTypeGround" );
    public final static AreaType AreaTypeCeiling = new AreaType( "AreaTypeCeiling" );
    public final static AreaType AreaTypeWall = new AreaType( "AreaTypeWall" );
    
    public final int swigValue()
    {
      return swigValue;
    }
    
    public String toString()
    {
      return swigName;
    }
    
    public static AreaType swigToEnum( int swigValue )
    {
      // Fast path: constants built with the one-argument constructor get values 0, 1, 2 in
      // declaration order, so value 1 indexes swigValues[1], AreaTypeCeiling, directly; the scan
      // below handles values that are not positions, and any unmatched value such as 5 throws.
      if( ( swigValue < swigValues.length ) && ( swigValue >= 0 ) && ( swigValues[swigValue].swigValue == swigValue ) )
      {
        return swigValues[swigValue];
      }
      for( int i= 0; i < swigValues.length; i++ ) if( swigValues[i].swigValue == swigValue )
      {
        return swigValues[i];
      }
      throw new IllegalArgumentException( "No enum " + AreaType.class + " with value " + swigValue );
    }
    
    private AreaType( String swigName )
    {
      this.swigName = swigName;
      // The three constants are created before swigNext's own initializer runs, so they count up
      // from its default of 0; the later assignment of 0 leaves their values unchanged.
      this.swigValue = swigNext++;
    }
    
    private AreaType( String swigName, int swigValue )
    {
      this.swigName = swigName;
      this.swigValue = swigValue;
      // After an explicit value the counter continues from value+1 for any constants declared
      // later.
      swigNext = swigValue+1;
    }
    
    private AreaType( String swigName, AreaType swigEnum )
    {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }
    
    private final int swigValue;
    private final String swigName;
    /**
     * The array order must match the values for the direct-index lookup in swigToEnum to hit.
     */
    private static AreaType[] swigValues = { AreaTypeGround, AreaTypeCeiling, AreaTypeWall };
    private static int swigNext = 0;
  }
  
  public void init( SymbolInstance ri,
      com.evravio.magicplan.core.swig.PolygonEditor.AreaType area )
  {
    // The symbol instance is passed both as a native address and as the Java object, and the area
    // type as its int value.
    swigJNI.PolygonEditor_init( swigCPtr, this, SymbolInstance.getCPtr( ri ), ri,
        area.swigValue() );
  }
  
  public void setViewSize( double w, double h )
  {
    swigJNI.PolygonEditor_setViewSize( swigCPtr, this, w, h );
  }
  
  public void onDone()
  {
    swigJNI.PolygonEditor_onDone( swigCPtr, this );
  }
  
  public boolean hasUndoElements()
  {
    return swigJNI.PolygonEditor_hasUndoElements( swigCPtr, this );
  }
  
  public void undo()
  {
    swigJNI.PolygonEditor_undo( swigCPtr, this );
  }
  
  public boolean onPan( double x, double y, TouchEvent ev )
  {
    // ev is dereferenced here, so a null event throws NullPointerException before any native call.
    return swigJNI.PolygonEditor_onPan( swigCPtr, this, x, y, ev.swigValue() );
  }
  
  public void addCorner()
  {
    swigJNI.PolygonEditor_addCorner( swigCPtr, this );
  }
  
  public void deleteSelection()
  {
    swigJNI.PolygonEditor_deleteSelection( swigCPtr, this );
  }
  
  public boolean shouldDisplayLastShapeButton()
  {
    return swigJNI.PolygonEditor_shouldDisplayLastShapeButton( swigCPtr, this );
  }
  
  public boolean useLastShape()
  {
    return swigJNI.PolygonEditor_useLastShape( swigCPtr, this );
  }
  
  public void onPrevWall()
  {
    swigJNI.PolygonEditor_onPrevWall( swigCPtr, this );
  }
  
  public void onNextWall()
  {
    swigJNI.PolygonEditor_onNextWall( swigCPtr, this );
  }
  
  public void toggleCurrentWallStatus()
  {
    swigJNI.PolygonEditor_toggleCurrentWallStatus( swigCPtr, this );
  }
  
  public int getWallIndex()
  {
    return swigJNI.PolygonEditor_getWallIndex( swigCPtr, this );
  }
  
  public boolean setDimension( double len )
  {
    return swigJNI.PolygonEditor_setDimension( swigCPtr, this, len );
  }
  
  public static final class ToolbarType
  {
    public final static ToolbarType ToobarCorner =
        new ToolbarType( "ToobarCorner" );
    public final static ToolbarType ToolbarSegment =
        new ToolbarType( "ToolbarSegment" );
    public final static ToolbarType ToolbarNone =
        new ToolbarType( "ToolbarNone" );
        
    public final int swigValue()
    {
      return swigValue;
    }
    
    public String toString()
    {
      return swigName;
    }
    
    public static ToolbarType swigToEnum( int swigValue )
    {
      // Same lookup as AreaType.swigToEnum, with ToobarCorner, ToolbarSegment and ToolbarNone at
      // values 0, 1 and 2.
      if( ( swigValue < swigValues.length ) && ( swigValue >= 0 ) && ( swigValues[swigValue].swigValue == swigValue ) )
      {
        return swigValues[swigValue];
      }
      for( int i= 0; i < swigValues.length; i++ ) if( swigValues[i].swigValue == swigValue )
      {
        return swigValues[i];
      }
      throw new IllegalArgumentException( "No enum " + ToolbarType.class + " with value " + swigValue );
    }
    
    private ToolbarType( String swigName )
    {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }
    
    private ToolbarType( String swigName, int swigValue )
    {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }
    
    private ToolbarType( String swigName, ToolbarType swigEnum )
    {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }
    
    private final int swigValue;
    private final String swigName;
    private static ToolbarType[] swigValues = { ToobarCorner, ToolbarSegment, ToolbarNone };
    private static int swigNext = 0;
  }
  
  public com.evravio.magicplan.core.swig.PolygonEditor.ToolbarType getToolbarType()
  {
    // A native value outside the known toolbar values makes swigToEnum throw
    // IllegalArgumentException.
    return com.evravio.magicplan.core.swig.PolygonEditor.ToolbarType
        .swigToEnum( swigJNI.PolygonEditor_getToolbarType( swigCPtr, this ) );
  }
  
  public PlanEditor getEditorForSelectedWallRendering()
  {
    long cPtr = swigJNI.PolygonEditor_getEditorForSelectedWallRendering(
        swigCPtr, this );
    // Address 0 yields null; otherwise the new PlanEditor owns the native object and frees it on
    // its own delete or finalize.
    return ( cPtr == 0 ) ? null : new PlanEditor( cPtr, true );
  }
  
  public boolean isCurrentPolygonResetable()
  {
    return swigJNI.PolygonEditor_isCurrentPolygonResetable( swigCPtr, this );
  }
  
  public boolean isCurrentPolygonRemovable()
  {
    return swigJNI.PolygonEditor_isCurrentPolygonRemovable( swigCPtr, this );
  }
  
  public void resetCurrentPolygon()
  {
    swigJNI.PolygonEditor_resetCurrentPolygon( swigCPtr, this );
  }
  
  public void removeCurrentPolygon()
  {
    swigJNI.PolygonEditor_removeCurrentPolygon( swigCPtr, this );
  }
  
  public void setViewData( IViewData viewData )
  {
    // A null viewData is passed as address 0 through IViewData.getCPtr.
    swigJNI.PolygonEditor_setViewData( swigCPtr, this,
        IViewData.getCPtr( viewData ), viewData );
  }
  
  public boolean onTouch( double x, double y,
      IOpenDimensionPickerCallback callback )
  {
    // The callback goes across both as its native address, 0 when null, and as the Java object.
    return swigJNI.PolygonEditor_onTouch( swigCPtr, this, x, y,
        IOpenDimensionPickerCallback.getCPtr( callback ), callback );
  }
  
  public PolygonEditor()
  {
    // Creates a fresh native editor and marks this wrapper as its owner.
    this( swigJNI.new_PolygonEditor(), true );
  }
  
}
