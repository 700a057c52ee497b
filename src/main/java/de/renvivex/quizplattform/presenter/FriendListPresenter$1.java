package de.renvivex.quizplattform.presenter;
