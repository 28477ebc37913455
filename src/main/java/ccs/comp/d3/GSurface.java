/*
 * A polygon surface of four or more vertex indices plus a color, holding its own copy of the index
 * array.
 */
package ccs.comp.d3;

import java.awt.Color;

public class GSurface extends QSurface {
	
	public GSurface(int[] vertexIdArray, Color surfaceColor){
		if (vertexIdArray.length < 4) 
			throw new InternalError("too few vertexes. ["+vertexIdArray.length+"]");
		index = new int[vertexIdArray.length];
		for (int i=0; i<vertexIdArray.length; i++)
			index[i] = vertexIdArray[i];
		color = surfaceColor;
	}

	public Surface getCopy() {
		return  new GSurface(index, color);
	}
}
