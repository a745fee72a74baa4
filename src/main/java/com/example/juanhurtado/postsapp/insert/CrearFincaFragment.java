/*
 * Fragment subclass with no members of its own, so it behaves exactly like the base support
 * Fragment.
 */
package com.example.juanhurtado.postsapp.insert;

import android.support.v4.app.Fragment;

public class CrearFincaFragment extends Fragment {
}
