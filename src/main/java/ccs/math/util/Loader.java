/*
 * Reads numeric text, separated by whitespace or by a given delimiter, into a column-major double
 * array in which ar[c][r] is column c of row r. Every entry point ends in the Enumeration
 * overload. A file name is opened through EasyReader, and its lines are read from the
 * BufferedReader, dropping blank lines and lines that start with "?". The remaining lines then
 * pass through a Vector. main loads a file and prints it back one row per line.
 */
package ccs.math.util;

import ccs.lang.EasyReader;
import ccs.util.ArrayEnumeration;

import java.io.BufferedReader;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

public class Loader
{

	public static DataArraySet load( String filename )
	{
		return load( filename, null );
	}

	public static DataArraySet load( String filename, String delim )
	{
		EasyReader in = new EasyReader( filename );
		if ( !in.isOk() ) {
			System.err.println( "Can't load [" + filename + "]" );
			return null;
		}
		double[][] ar = load( in.getReader(), delim );
		// An input with no usable lines gives a null array, so this method returns null rather
		// than an empty DataArraySet.
		return (( ar != null ) ? new DataArraySet( ar ) : null);
	}


	public static double[][] load( BufferedReader in, String delim )
	{
		Vector lines = new Vector();
		try{
			while ( in.ready() ) {
				String line = in.readLine().trim();
				if ( line == null ) break;
				if ( line.length() == 0 ) continue;
				// Trimming runs first, so a "?" after leading spaces still marks the line to be
				// skipped.
				if ( line.substring( 0, 1 ).equals("?") ) continue;
				lines.addElement( line );
			}
		} catch( IOException e ) {
			System.err.println( "IOException in Loader.load()" );
			return null;
		}
		return load( lines, delim );
	}


	public static double[][] load( String[] lines )
	{
		return load( lines, null );
	}

	public static double[][] load( String[] lines, String delim )
	{
		return load( new ArrayEnumeration( lines ), lines.length, delim );
	}


	public static double[][] load( Vector lines, String delim )
	{
		return load( lines.elements(), lines.size(), delim );
	}

	public static double[][] load( Enumeration lines, int size, String delim )
	{
		// Empty input returns null, and every caller up the chain passes that null on.
		if ( size == 0 || !lines.hasMoreElements() ) return null;
		String line = (String)(lines.nextElement());
		StringTokenizer st = getTokenizer( line, delim );
		int col = 0;
		while ( st.hasMoreTokens() ) {
			col++;
			st.nextToken();
		}
		// Only the first line sets the column count. A later row with more tokens loses the extras
		// through the cc < col check, and a row with fewer keeps 0.0 in the missing entries. For
		// example, "1 2 3" followed by "4 5" leaves ar[2][1] = 0.0.
		double[][] ar = new double[col][size];
		int ln = 0;
		for (int i = 0; i < size; i++) {
			// Row 0 reuses the line already taken for counting, so nothing is skipped.
			if ( i > 0 ) line = (String)(lines.nextElement());
			st = getTokenizer( line, delim );
			int cc = 0;
			while ( st.hasMoreTokens() && cc < col ) {
				double d = 0.0d;
				String element = st.nextToken();
				try {
					// A token that fails to parse is reported with its zero-based row and column
					// and stored as 0.0.
					d = Double.valueOf( element ).doubleValue();
				} catch ( NumberFormatException ex ) {
					Object[] args = { new Integer(ln), new Integer(cc), new String(element) };
					String errorFormat = "Can not read data at {0} lines {1} columns. \"{2}\"";
					System.err.println( MessageFormat.format( errorFormat, args ) );
				}
				ar[cc][ln] = d;
				cc++;
			}
			ln++;
		}
		return ar;
	}

	private static StringTokenizer getTokenizer( String line, String delim )
	{
		if ( delim != null )
			return new StringTokenizer( line, delim );
		else
			return new StringTokenizer( line );
	}

	public static void main( String[] args )
	{
		if ( args.length == 0 ) {
			System.out.println( "usage : > java ccs.math.util.Loader (file)" );
			return;
		}
		DataArraySet ds = Loader.load( args[0] );
		if ( ds == null ) return;
		double[][] ar = ds.getArray();
		for ( int i = 0; i < ar[0].length; i++ ) {
			for ( int j = 0; j < ar.length; j++ ) {
				System.out.print( ar[j][i] );
				if ( j < ar.length-1 ) System.out.print( " : " );
			}
			System.out.println();
		}
	}


}
