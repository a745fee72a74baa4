/*
 * Builds the Municipio list from a CSV bundled as a raw resource, skipping its header row. The
 * whole list reaches the callback in a single onSuccess call, or onFailure is called if reading
 * throws an IOException.
 */
package com.dorvozo.colombia.app.data.source;

import android.content.Context;

import com.dorvozo.colombia.app.R;
import com.dorvozo.colombia.app.data.Municipio;
import com.dorvozo.colombia.app.data.webservice.BaseCallback;
import com.dorvozo.colombia.app.data.webservice.ServiceError;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class DaneLocalDataSource implements DaneDataSource {
    public static DaneLocalDataSource INSTANCE;
    public static DaneLocalDataSource getInstance(){
        if(INSTANCE==null){
            INSTANCE=new DaneLocalDataSource();
        }
        return INSTANCE;
    }
    @Override
    public void obtenerMunicipios(BaseCallback<List<Municipio>> municipios, Context context){
        try {
            InputStream file = context.getResources().openRawResource(R.raw.municipiosbd);

            BufferedReader reader = new BufferedReader(new InputStreamReader(file));

            List<Municipio> tempList=new ArrayList<>();
            String line = reader.readLine();
            int linenumber=0;
            while(line!=null){
                if(linenumber==0){
                    ++linenumber;
                }
                else {
                    // Quotes are stripped before splitting on commas, so a field that contains a
                    // comma would shift every later column index.
                    String[] municipiosCsv = line.replace("\"", "").split(",");
                    // Worked example: the row a,5,b,c,d,e yields Municipio(5, "cd", "b", "a",
                    // "e"). Columns 3 and 4 are joined with no separator, and a non-numeric column
                    // 1 throws NumberFormatException.
                    Municipio municipio=new Municipio(
                            Integer.parseInt(municipiosCsv[1] ),municipiosCsv[3]+municipiosCsv[4],municipiosCsv[2],municipiosCsv[0],municipiosCsv[5]);
                    tempList.add(municipio);
                    ++linenumber;
                }
                line = reader.readLine();
            }
            reader.close();
            municipios.onSuccess(tempList);
        } catch (IOException e) {
            municipios.onFailure(new ServiceError(e.getMessage()));
            e.printStackTrace();
        }

    }
}
